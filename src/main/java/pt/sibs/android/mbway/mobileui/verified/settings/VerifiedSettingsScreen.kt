/*
 * Draws the settings screen for the verified service and sends every user action to a
 * VerifiedSettingsViewModel that it creates with itself as the view.
 * VerifiedSettingsScreenComposable collects the view model's state, and each new state value
 * redraws the screen. isDocumentBlocked chooses between a blocked layout with an unlock button and
 * a preference layout with a switch and a save button. shouldShowDialog adds the removal
 * confirmation dialog on top of either layout. Both layouts share RemoveServiceRow, which only
 * asks the view model to show the dialog; the removal or dismissal itself happens through the
 * dialog's callbacks.
 */
package pt.sibs.android.mbway.mobileui.verified.settings

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.DialogCallback
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumMainToolbarAction
import pt.sibs.android.mbway.core.shared.utils.createViewModel
import pt.sibs.android.mbway.core.shared.utils.fontSizeResource
import pt.sibs.android.mbway.mobileui.components.compose.LabelSwitch
import pt.sibs.android.mbway.mobileui.components.compose.buttons.FadeOutButton
import pt.sibs.android.mbway.mobileui.components.compose.maintoolbar.MainToolbar
import pt.sibs.android.mbway.mobileui.components.compose.params.MainToolbarActionParam
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeView
import pt.sibs.android.mbway.presentation.verified.settings.VerifiedSettingsContract
import pt.sibs.android.mbway.presentation.verified.settings.VerifiedSettingsState
import pt.sibs.android.mbway.presentation.verified.settings.VerifiedSettingsViewModel

/**
 * Implements VerifiedSettingsContract.View so that the view model built below can receive this
 * instance as its view. mainViewModel and mainParam are the members that BaseComposeView requires.
 */
class VerifiedSettingsScreen(
    override val mainViewModel: MainComposeViewModel,
    override val mainParam: MainComposeParam,
) : BaseComposeView(), VerifiedSettingsContract.View {

    @Composable
    fun VerifiedSettingsScreenComposable() {
        // The factory lambda captures this screen instance. viewModel() hands back the existing
        // instance from the current ViewModelStoreOwner on later recompositions, so the factory
        // only runs the first time.
        val verifiedViewModel: VerifiedSettingsViewModel =
            viewModel(factory = createViewModel { VerifiedSettingsViewModel(this) })
        // Collection pauses while the lifecycle is below STARTED. Each value emitted after that
        // triggers a recomposition that reads the new flags.
        val state by verifiedViewModel.state.collectAsStateWithLifecycle()

        // This assignment runs again on every recomposition, so the shared main view model's back
        // handler always points at this screen's view model. The toolbar arrow below calls
        // goBack() directly instead.
        mainViewModel.onClickBack = { verifiedViewModel.navigateToBack() }

        // The FAQ action is wired to goToFaq; the body lambda holds the layout chosen from the
        // state.
        MainToolbar(
            title = stringResource(R.string.verifiedSettingsToolbar),
            actionParam = MainToolbarActionParam(
                EnumMainToolbarAction.FAQ
            ) { verifiedViewModel.goToFaq() },
            onClickBack = { goBack() }) {
            // The blocked layout has no switch and no save button. Its main action is
            // unLockService, and removing the service is still offered through the same dialog
            // request.
            if (state.isDocumentBlocked) {
                VerifiedSettingsBlockedBiometricsScreen(
                    showDialog = { verifiedViewModel.showDialog() },
                    onButtonClick = { verifiedViewModel.unLockService() }
                )
            } else {
                VerifiedSettingsBiometricsScreen(
                    state = state,
                    onSwitchChanged = { verifiedViewModel.onSwitchChanged(it) },
                    showDialog = { verifiedViewModel.showDialog() },
                    onSavePreferences = { verifiedViewModel.saveNewPreferences() }
                )
            }
            // This check sits outside the if/else, so the dialog can appear over either layout. It
            // stays in the composition for as long as the view model keeps the flag true.
            if (state.shouldShowDialog) {
                // The method references are passed as they are and then used as remember keys
                // inside RemoveServiceDialog.
                RemoveServiceDialog(
                    onRemoveServiceAction = verifiedViewModel::removeService,
                    onDismiss = verifiedViewModel::dismissDialog
                )
            }
        }
    }

    /**
     * Lays out a centered block with an image, a title, two descriptions and the unlock button,
     * with the remove-service row placed below it.
     */
    @Composable
    private fun VerifiedSettingsBlockedBiometricsScreen(
        showDialog: () -> Unit, onButtonClick: () -> Unit
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives this inner column the height the outer column has left over. The
            // banner content is centered inside that space, and RemoveServiceRow stays at the
            // bottom.
            Column(
                Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painter = painterResource(id = R.drawable.ic_verified_banner_blocked), contentDescription = null)
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.generic_margin_15)))
                Text(
                    text = stringResource(R.string.verifiedSettingsBlockedTitle),
                    fontSize = fontSizeResource(R.dimen.generic_text_size_medium),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.generic_margin_30)))
                Text(
                    text = stringResource(R.string.verifiedSettingsBlockedDescription1),
                    fontSize = fontSizeResource(R.dimen.generic_text_size_small),
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.generic_margin_12)))
                Text(
                    text = stringResource(R.string.verifiedSettingsBlockedDescription2),
                    fontSize = fontSizeResource(R.dimen.generic_text_size_small),
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                )
                // The button's only argument beyond the label is the click handler that forwards
                // to onButtonClick.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.generic_margin_30)))
                // The enabled flag keeps the button's default
                FadeOutButton(
                    Modifier.fillMaxWidth(),
                    stringResource(R.string.verifiedSettingsBlockedButton),
                ) { onButtonClick() }
            }
            RemoveServiceRow(showDialog)
        }
    }

    /**
     * Lays out the preference version of the screen: banner, title, description, the transfer
     * switch, the remove-service row and a save button. Everything the user changes goes back out
     * through the callbacks; nothing is held locally.
     */
    @Composable
    private fun VerifiedSettingsBiometricsScreen(
        state: VerifiedSettingsState,
        onSwitchChanged: (Boolean) -> Unit,
        showDialog: () -> Unit,
        onSavePreferences: () -> Unit
    ) {

        // fillMaxSize together with the weighted column below pushes the remove row and the save
        // button to the bottom of the padded area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(dimensionResource(R.dimen.generic_margin_20)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.generic_margin_30)))
            Image(painter = painterResource(id = R.drawable.ic_verified_banner_join), contentDescription = null)
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.generic_margin_15)))
            Text(
                text = stringResource(R.string.verifiedSettingsTitle),
                fontSize = fontSizeResource(R.dimen.generic_text_size_medium),
                fontWeight = FontWeight.Bold,
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.generic_margin_15)))
            Text(
                text = stringResource(R.string.verifiedSettingsDescription),
                fontSize = fontSizeResource(R.dimen.generic_text_size),
                fontWeight = FontWeight.Normal,
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.generic_margin_25)))
            // Takes all of the remaining vertical space, so the preference row and its divider
            // stay at the top however tall the screen is.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The switch shows state.isVerifiedTransferEnabled. A toggle only calls
                    // onSwitchChanged, and the switch moves only when the view model emits a new
                    // state.
                    PreferenceRow(state.isVerifiedTransferEnabled, onSwitchChanged)
                }

                HorizontalDivider(
                    modifier = Modifier.padding(vertical = dimensionResource(R.dimen.generic_margin_20)),
                    thickness = dimensionResource(R.dimen.verified_tutorial_divider_thickness)
                )
            }

            RemoveServiceRow(showDialog)

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.generic_margin_40)))

            // The third argument comes from state.shouldEnableSaveButton, so the view model
            // controls when saving is allowed. A tap calls onSavePreferences.
            FadeOutButton(
                Modifier.fillMaxWidth(),
                stringResource(R.string.verifiedSettingsButton),
                state.shouldEnableSaveButton,
                onSavePreferences,
            )
        }
    }

    /**
     * The whole row, icon and label, is one click target. Tapping it only calls showDialog; the
     * service is removed only after the dialog confirms.
     */
    @Composable
    fun RemoveServiceRow(showDialog: () -> Unit) {
        Row(
            modifier = Modifier.clickable { showDialog() },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_dialog_remove),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.generic_margin_6))
                    .size(dimensionResource(R.dimen.generic_margin_25))
            )
            Text(
                text = stringResource(R.string.verifiedSettingsDisable),
                fontSize = fontSizeResource(R.dimen.generic_text_size),
                fontWeight = FontWeight.Normal
            )
        }
    }

    /**
     * Turns the Compose dialog flag into a call to EnumDialogs.RemoveVerifiedServiceDialog.show.
     * The confirm button is bridged to onRemoveServiceAction and the dismiss path to onDismiss.
     */
    @Composable
    fun RemoveServiceDialog(onRemoveServiceAction: () -> Unit, onDismiss: () -> Unit) {
        // The screen's context has to be an Activity here, because a failed cast throws
        // ClassCastException.
        val activity = context as Activity
        // Keyed on onRemoveServiceAction, so the same DialogCallback instance is reused across
        // recompositions until a different function reference is passed in.
        val okCallback = remember(onRemoveServiceAction) {
            DialogCallback {
                onRemoveServiceAction()
                // The callback runs the action first and then returns true. The dismiss callback
                // below does the same.
                return@DialogCallback true
            }
        }
        // Keyed on onDismiss for the same reason as okCallback. The dismiss path reaches the view
        // model's dismissDialog, which can clear shouldShowDialog.
        val cancelCallback = remember(onDismiss) {
            DialogCallback {
                onDismiss()
                return@DialogCallback true
            }
        }
        // The activity and both remembered callbacks are handed to the enum entry, which shows the
        // dialog.
        EnumDialogs.RemoveVerifiedServiceDialog.show(
            context = activity,
            callbackRemoveService = okCallback,
            onDismiss = cancelCallback
        )
    }

    /**
     * Shows the labelled switch with an indented description line underneath it.
     */
    @Composable
    private fun PreferenceRow(
        checked: Boolean,
        onSwitchChanged: (Boolean) -> Unit,
    ) {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // checked is fully controlled by the caller, so this switch only changes state through
            // onSwitchChanged and the state that flows back.
            LabelSwitch(
                checked = checked,
                onCheckedChange = onSwitchChanged,
                text = {
                    Text(
                        text = stringResource(R.string.verifiedSettingsToogle),
                        fontSize = fontSizeResource(R.dimen.generic_text_size),
                        fontWeight = FontWeight.Normal
                    )
                }
            )
            // The start and end padding indent the arrow and description relative to the switch
            // label, and the vertical padding sets the gap below the switch.
            Row(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.generic_margin_15),
                        end = dimensionResource(R.dimen.generic_margin_50)
                    )
                    .padding(vertical = dimensionResource(R.dimen.amount_label_margin_fix)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_arrow_green),
                    contentDescription = null,
                    modifier = Modifier.padding(dimensionResource(R.dimen.preference_row_icon_padding))
                )
                Text(
                    text = stringResource(R.string.verifiedSettingsToogleDescription),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

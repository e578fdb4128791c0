/*
 * Renders a screen where the user turns traffic consent options on or off and saves them, backed
 * by a view model built from this screen and its param. The composable reads the view model's
 * state and uses it to choose the title, the intro text, the switch values, and the save button's
 * label and enabled flag. User actions go back to the view model: a switch change calls
 * updateConsentState, the button calls saveConsent, and both back paths call onClickBack.
 */
package pt.sibs.android.mbway.mobileui.consent.traffic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.utils.createViewModel
import pt.sibs.android.mbway.mobileui.components.compose.LabelSwitch
import pt.sibs.android.mbway.mobileui.components.compose.buttons.FadeOutButton
import pt.sibs.android.mbway.mobileui.components.compose.maintoolbar.MainToolbar
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.consent.traffic.ConsentOption
import pt.sibs.android.mbway.presentation.consent.traffic.ManageTrafficConsentContract
import pt.sibs.android.mbway.presentation.consent.traffic.ManageTrafficConsentParam
import pt.sibs.android.mbway.presentation.consent.traffic.ManageTrafficConsentViewModel
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeView

class ManageTrafficConsentScreen (
    override val mainViewModel: MainComposeViewModel,
    override val param: ManageTrafficConsentParam,
    override val mainParam: MainComposeParam
) : BaseComposeView(), ManageTrafficConsentContract.View {

    @Composable
    fun ManageTrafficConsentComposeScreen() {
        // The factory runs only when the current ViewModelStoreOwner has no view model of this
        // type yet. Later recompositions reuse the existing instance, so a new param is not picked
        // up after the first creation.
        val viewModel = viewModel<ManageTrafficConsentViewModel>(
            factory = createViewModel { ManageTrafficConsentViewModel(this, contentModel = param) }
        )
        // Collection pauses while the lifecycle is below STARTED. Each new state causes a
        // recomposition that redraws every part of the screen that reads it.
        val state by viewModel.state.collectAsStateWithLifecycle()
        // This is reassigned on every recomposition so the main view model's back handling calls
        // the same onClickBack as the toolbar's back action, and both paths behave the same way.
        mainViewModel.onClickBack = { viewModel.onClickBack() }

        MainToolbar(title = stringResource(id = state.getScreenTitle()), onClickBack = { viewModel.onClickBack() }) {
            // The weight gives this scrolling column only the height left inside the toolbar's
            // content. Long option lists then scroll inside the column, and the save button below
            // stays on screen.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Opening from the more menu shows highlighted explanations, a divider and a
                // section heading. Any other entry shows only a short subtitle above the options.
                if (state.isComingFromMoreMenu) {
                    Text(
                        text = ViewsUtils.highlightText(
                            stringResource(R.string.manageConsentScreenTopMessage),
                            stringResource(R.string.manageConsentScreenTopMessageHighlight)
                        ),
                        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.generic_margin_15)),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(
                        text = ViewsUtils.highlightText(
                            stringResource(R.string.manageConsentScreenTopSubMessage),
                            listOf(stringResource(R.string.manageConsentScreenTopSubMessageHighlight))
                        ),
                        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.generic_margin_15)),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    HorizontalDivider(
                        modifier = Modifier.padding(
                            bottom = dimensionResource(R.dimen.generic_margin_15)
                        ),
                        color = colorResource(R.color.background_separator)
                    )
                    // A colon is added after the localized title so it reads as a label for the
                    // options listed below.
                    Text(
                        text = "${stringResource(R.string.manageConsentScreenTitle)}:",
                        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.generic_margin_10)),
                        style = MaterialTheme.typography.titleMedium
                    )
                } else {
                    Text(
                        text = stringResource(R.string.manageConsentScreenSubTitle),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                ConsentOptionsSection(
                    consentOptions = state.consentOptions,
                    viewModel = viewModel
                )
            }

            // The label and the enabled flag come from state, so the view model decides when
            // saving is allowed. A tap passes the context to saveConsent.
            FadeOutButton(
                modifier = Modifier.padding(
                    top = dimensionResource(R.dimen.generic_margin_15)
                ).align(Alignment.CenterHorizontally),
                buttonText = stringResource(state.getSaveButtonText()),
                onClick = { viewModel.saveConsent(context) },
                enabled = state.enableSaveButton
            )
        }
    }

    @Composable
    private fun ConsentOptionsSection(
        consentOptions: List<ConsentOption>,
        viewModel: ManageTrafficConsentViewModel
    ) {
        // Each option draws a switch, a 15 margin, its description, and then a 30 margin before
        // the next option. An empty list draws nothing between the intro and the button.
        consentOptions.forEach { consentOption ->
            LabelSwitch(
                checked = consentOption.state,
                text = { ManageTrafficConsentScreenOptionContent(consentOption) },
                onCheckedChange = { enabled ->
                    viewModel.updateConsentState(consentOption, enabled)
                }
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.generic_margin_15)))

            Text(
                text = stringResource(consentOption.description),
                style = MaterialTheme.typography.bodySmall
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.generic_margin_30)))
        }
    }

    /**
     * Supplies the switch's label as a slot, showing the option's title resource in the small
     * title style.
     */
    @Composable
    private fun ManageTrafficConsentScreenOptionContent(consentOption: ConsentOption) {
        Text(text = stringResource(consentOption.title), style = MaterialTheme.typography.titleSmall)
    }
}

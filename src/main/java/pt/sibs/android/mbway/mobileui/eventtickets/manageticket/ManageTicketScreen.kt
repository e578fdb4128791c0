/*
 * Builds a Compose screen where the user picks which wearable a ticket is tied to, removes the
 * tie, or saves a new choice. ManageTicketComposeScreen creates a ManageTicketViewModel with this
 * screen as its view, collects its state and shows the list and buttons only once loading has
 * finished. Tapping a row sends the wearable to updateSelected, and the resulting state drives
 * which radio is checked and whether saving is allowed. Both disassociating and saving open a
 * confirmation dialog first, and the view-model action runs only from that dialog's callback,
 * which needs the screen's context to be an Activity.
 */
package pt.sibs.android.mbway.mobileui.eventtickets.manageticket

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.compose.kellyGreen
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumMainToolbarAction
import pt.sibs.android.mbway.core.shared.utils.fontSizeResource
import pt.sibs.android.mbway.core.shared.utils.createViewModel
import pt.sibs.android.mbway.mobileui.components.compose.AsyncImage
import pt.sibs.android.mbway.mobileui.components.compose.buttons.DefaultButton
import pt.sibs.android.mbway.mobileui.components.compose.maintoolbar.MainToolbar
import pt.sibs.android.mbway.mobileui.components.compose.params.MainToolbarActionParam
import pt.sibs.android.mbway.mobileui.viewmodels.eventtickets.ticketdetails.TicketWearableViewModel
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.eventtickets.manageticket.ManageTicketContract
import pt.sibs.android.mbway.presentation.eventtickets.manageticket.ManageTicketParam
import pt.sibs.android.mbway.presentation.eventtickets.manageticket.ManageTicketViewModel
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeView

/**
 * Acts as the ManageTicketContract.View handed to the view model, so the view model can call back
 * into this screen.
 */
class ManageTicketScreen(
    override val mainViewModel: MainComposeViewModel, override val param: ManageTicketParam, override val mainParam: MainComposeParam
) : BaseComposeView(), ManageTicketContract.View {

    @Composable
    fun ManageTicketComposeScreen() {
        // The factory runs only when the view model store has no ManageTicketViewModel yet, so the
        // screen instance passed as `this` is the one from the first composition that created it.
        val model = viewModel<ManageTicketViewModel>(
            factory = createViewModel {
                ManageTicketViewModel(this)
            }
        )
        val state by model.state.collectAsStateWithLifecycle()
        // Reassigned on every recomposition, so the shared back handler stays pointed at the
        // current model's navigateToBack.
        mainViewModel.onClickBack = model::navigateToBack
        MainToolbar(
            title = stringResource(R.string.ticketsEventsAssociateTicketTitle),
            actionParam = MainToolbarActionParam(EnumMainToolbarAction.FAQ) { model.navigateToFaq() },
            onClickBack = ::goBack
        ) {
            // While loading, the toolbar still shows but its body is empty.
            if (!state.loading) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(dimensionResource(R.dimen.generic_margin_10)),
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.generic_margin_20)),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.ticketsManagementEditTicketChooseWearable),
                        style = MaterialTheme.typography.titleMedium
                    )
                    // Weight 1 makes the list fill the height left over, which keeps the buttons
                    // below it at the bottom of the column.
                    LazyColumn(modifier = Modifier.weight(1f)) {
                        items(state.wearableList) {
                            WearableRadioItem(
                                state.currentAssociatedWearable, it, it.token == state.selectedWearable.token
                            ) {
                                model.updateSelected(it)
                            }
                        }
                    }
                    // A null selected token becomes an empty string here, and SetupButtons
                    // compares that string against the associated wearable's token.
                    SetupButtons(state.currentAssociatedWearable, state.selectedWearable.token.orEmpty(), {
                        // The dialog gets the associated wearable's name, or an empty string if it
                        // has none. Confirming the dialog is what calls disassociateTicket.
                        showDisassociateDialog(state.currentAssociatedWearable.name.orEmpty()) {
                            model.disassociateTicket()
                        }
                    }) {
                        model.changeWearable()
                    }
                }
            }
        }
    }

    @Composable
    internal fun WearableRadioItem(
        currentWearable: TicketWearableViewModel,
        wearable: TicketWearableViewModel,
        selected: Boolean,
        onClick: () -> Unit
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.generic_margin_80))
                .clickable(onClick = onClick)
                .padding(start = dimensionResource(R.dimen.generic_margin_10)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.generic_margin_10))
        ) {
            AsyncImage(
                modifier = Modifier.size(dimensionResource(R.dimen.generic_margin_60)),
                imageUrl = wearable.imageUrl,
                contentScale = ContentScale.Crop,
                errorImageId = R.drawable.ic_wearable_default_list
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = wearable.name.orEmpty(), maxLines = 2, style = MaterialTheme.typography.bodyMedium
                )
                // The association date appears only under the row whose token matches the
                // currently associated wearable, and only when the ticket's date is not blank.
                if (currentWearable.token == wearable.token && param.ticket.ticketAssociationDate.isNotBlank()) {
                    // Joins the label and the date, formatted by DateUtils, with a single space
                    // between them.
                    Text(
                        text = context.getString(R.string.ticketsManagementAssociatedWearableDetailRow) + " " +
                                DateUtils.getFormattedFullDate(param.ticket.ticketAssociationDate, context),
                        fontSize = fontSizeResource(R.dimen.generic_text_size_extra_small),
                        fontStyle = FontStyle.Italic,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            // The radio button and the whole row share one onClick, so tapping either one selects
            // this wearable.
            RadioButton(
                selected = selected,
                onClick = onClick,
                colors = RadioButtonDefaults.colors(
                    selectedColor = kellyGreen, unselectedColor = MaterialTheme.colorScheme.tertiary
                )
            )
        }
        // Drawn after every row, including the last one in the list.
        HorizontalDivider()
    }

    /**
     * The model parameter is the currently associated wearable, not the selected one;
     * selectedWearable is the selected token.
     */
    @Composable
    internal fun SetupButtons(
        model: TicketWearableViewModel,
        selectedWearable: String,
        onDisassociateClick: () -> Unit,
        onChangeClick: () -> Unit
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The clip comes before clickable so the press ripple is bounded by the rounded
            // corners.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.generic_margin_10)))
                    .clickable(onClick = onDisassociateClick)
                    .padding(dimensionResource(R.dimen.generic_margin_3)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.generic_margin_5))
            ) {
                // The null contentDescription leaves the icon without its own spoken label; the
                // text next to it describes the action.
                Icon(
                    painter = painterResource(R.drawable.ic_delete_ticket),
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(R.dimen.generic_margin_30))
                )
                Text(
                    text = stringResource(R.string.ticketsManagementDisassociateTicketActionButton),
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.generic_margin_30)))
            // Saving is allowed only when the selection differs from the current association. For
            // example, with current token "A", selecting "A" keeps the button disabled, while
            // selecting "B" enables it.
            DefaultButton(
                buttonText = stringResource(R.string.guardar), enabled = selectedWearable != model.token, onClick = {
                    showChangeWearableDialog(onChangeClick)
                })
        }
    }


    /**
     * Casts the context to Activity, so a context that is not an Activity throws
     * ClassCastException before any dialog is shown.
     */
    internal fun showDisassociateDialog(
        wearableName: String, onClick: () -> Unit
    ) {
        // The callback runs the given action and then returns true to the dialog.
        EnumDialogs.DisassociateTicket.show((this.context as Activity), {
            onClick.invoke()
            true
        }, wearableName)
    }

    /**
     * Works like showDisassociateDialog, but passes no wearable name and runs onConfirm when the
     * user confirms.
     */
    private fun showChangeWearableDialog(onConfirm: () -> Unit) {
        EnumDialogs.ChangeTicketWearable.show(this.context as Activity, {
            onConfirm.invoke()
            true
        })
    }

}

/*
 * Renders the details of one event ticket as a Compose screen inside the shared main toolbar, and
 * carries out the dialog, clipboard and snackbar work that the ticket view model asks for through
 * the view contract. TicketDetailsComposeScreen gets a TicketDetailsViewModel built with this
 * screen as its view and collects its state. It passes that state to four section builders, which
 * draw from top to bottom in one scrolling column. Most taps go straight to the view model, but
 * delete first asks for confirmation in a dialog, and the address row copies its text to the
 * clipboard here. The dialog and snackbar helpers cast context to Activity, so the screen expects
 * an Activity context, and the cast throws otherwise.
 */
package pt.sibs.android.mbway.mobileui.eventtickets.ticketdetails

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import org.jetbrains.anko.contentView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.compose.aliceBlue
import pt.sibs.android.mbway.core.compose.onyx
import pt.sibs.android.mbway.core.compose.white
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumEventTicketStatus
import pt.sibs.android.mbway.core.shared.enums.EnumMainToolbarAction
import pt.sibs.android.mbway.core.shared.utils.createViewModel
import pt.sibs.android.mbway.core.shared.utils.sendTextToClipboard
import pt.sibs.android.mbway.mobileui.components.TopSnackBar
import pt.sibs.android.mbway.mobileui.components.compose.AsyncImage
import pt.sibs.android.mbway.mobileui.components.compose.DetailsItem
import pt.sibs.android.mbway.mobileui.components.compose.LinkedText
import pt.sibs.android.mbway.mobileui.components.compose.maintoolbar.MainToolbar
import pt.sibs.android.mbway.mobileui.components.compose.params.MainToolbarActionParam
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.eventtickets.ticketdetails.TicketDetailsContract
import pt.sibs.android.mbway.presentation.eventtickets.ticketdetails.TicketDetailsParam
import pt.sibs.android.mbway.presentation.eventtickets.ticketdetails.TicketDetailsState
import pt.sibs.android.mbway.presentation.eventtickets.ticketdetails.TicketDetailsViewModel
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeView

/**
 * Two sources feed the sections. The ticket in param decides whether the codes action is enabled,
 * while every displayed value comes from the ticket in the view model's state. A change to one is
 * therefore not seen through the other.
 */
class TicketDetailsScreen(
    override val mainViewModel: MainComposeViewModel,
    override val param: TicketDetailsParam,
    override val mainParam: MainComposeParam
) : BaseComposeView(),
    TicketDetailsContract.View {

    @Composable
    fun TicketDetailsComposeScreen() {
        // viewModel scopes the instance to the current ViewModelStoreOwner, so recomposition
        // reuses it. The factory, which hands this screen to the view model as its view, runs only
        // when no instance exists yet.
        val ticketViewModel = viewModel<TicketDetailsViewModel>(
            factory = createViewModel { TicketDetailsViewModel(this) }
        )
        // This runs on every recomposition, so the main view model's back handling always points
        // at the current ticket view model. The toolbar's own back arrow calls goBack instead.
        mainViewModel.onClickBack = ticketViewModel::navigateToBack
        // Collection runs only while the lifecycle is at least STARTED. Each new state recomposes
        // whichever sections read it.
        val state by ticketViewModel.state.collectAsStateWithLifecycle()

        MainToolbar(
            title = state.ticket.eventName,
            subtitle = null,
            actionParam = MainToolbarActionParam(EnumMainToolbarAction.FAQ)
            {
                ticketViewModel.goToFaq()
            },
            onClickBack = ::goBack
        ) {
            // The whole stack scrolls as one, because the expanded details can run past the screen
            // height.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            )
            {
                // The call order here is the on-screen order: logo, action row, fixed detail rows,
                // then the expandable block.
                SetupEventLogo(state)
                SetupManageRow(ticketViewModel, state)
                SetupDetailsList(ticketViewModel, state)
                SetupExpandableDetails(ticketViewModel, state)
            }
        }
    }

    /**
     * Draws a fixed-height, round-cornered banner. The logo fills it over an aliceBlue backing and
     * falls back to background_event_tickets if it fails to load. Children align bottom-centre, so
     * the expired strip sits across the bottom edge of the logo.
     */
    @Composable
    private fun SetupEventLogo(state: TicketDetailsState) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(
                    dimensionResource(id = R.dimen.generic_margin_175)
                )
                .clip(RoundedCornerShape(dimensionResource(R.dimen.generic_margin_10))),
            contentAlignment = Alignment.BottomCenter
        )
        {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(aliceBlue),
                contentAlignment = Alignment.Center
            ) {
                AsyncImage(
                    modifier = Modifier.fillMaxSize(),
                    imageUrl = state.ticket.eventLogoUrl,
                    errorImageId = R.drawable.background_event_tickets
                )
            }
            // getStatus maps the raw ticketState to the enum, and only EXPIRED adds the dark
            // overlay strip.
            if (EnumEventTicketStatus.getStatus(state.ticket.ticketState) == EnumEventTicketStatus.EXPIRED) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(
                            dimensionResource(id = R.dimen.generic_margin_40)
                        )
                        .background(onyx),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.ticketsManagementExpired),
                        color = white,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
        }
    }

    /**
     * Lays out three actions with weight(1f) each, so they split the width equally whatever their
     * label lengths. Spacers set the gaps above and below the row.
     */
    @Composable
    private fun SetupManageRow(model: TicketDetailsViewModel, state: TicketDetailsState) {
        Spacer(
            modifier = Modifier
                .height(dimensionResource(R.dimen.generic_margin_30))
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ManageTicketItem(
                icon = R.drawable.ic_delete,
                text = stringResource(R.string.ticketsManagementRemoveTicketActionButton),
                modifier = Modifier.weight(1f)
            ) {
                // Deletion is not immediate: deleteTicket runs only from the dialog's confirm
                // callback.
                showDeleteDialog { model.deleteTicket() }
            }

            ManageTicketItem(
                icon = R.drawable.ic_barcode,
                text = stringResource(R.string.ticketsManagementShowTicketCodesActionButton),
                modifier = Modifier.weight(1f),
                enabled = !param.ticket.ticketBarCode.isBlank() ||
                    !param.ticket.ticketQRCode.isBlank()
            ) {
                model.showTicketCodes()
            }

            ManageTicketItem(
                icon = R.drawable.ic_associate_ticket,
                text = stringResource(R.string.ticketsManagementAssociateToWearableActionButton),
                modifier = Modifier.weight(1f),
                enabled = state.associateEnabled(param.hasWearables)
            ) {
                model.goToAssociateTicket()
            }
        }
        Spacer(
            modifier = Modifier
                .height(dimensionResource(R.dimen.generic_margin_20))
        )
    }

    /**
     * Shows the wearable row only when the ticket has a wearable, then always shows event name,
     * date and hour.
     */
    @Composable
    private fun SetupDetailsList(model: TicketDetailsViewModel, state: TicketDetailsState) {
        // Inside with, name and imageUrl refer to the wearable's own properties.
        with(state.ticket.wearable) {
            if (this != null) {
                DetailsItem(
                    rowTitle = stringResource(R.string.ticketsManagementAssociatedWearableDetailRow),
                    value = name,
                    imageUrl = imageUrl,
                    imageRes = R.drawable.ic_wearable_default_detail,
                    onInfoClick = { showAssociationInfoDialog(name ?: "") },
                    onClick = when (EnumEventTicketStatus.getStatus(state.ticket.ticketState)) {
                        EnumEventTicketStatus.EXPIRED -> null
                        else -> model::goToManageTicket
                    }
                )
            }
        }
        DetailsItem(
            rowTitle = stringResource(R.string.ticketsManagementEventNameDetailRow),
            value = state.ticket.eventName
        )
        DetailsItem(
            rowTitle = stringResource(R.string.ticketsManagementEventDateDetailRow),
            value = DateUtils.getFormattedFullDate(state.ticket.eventBeginDate, context)
        )
        DetailsItem(
            rowTitle = stringResource(R.string.ticketsManagementEventHourDetailRow),
            value = DateUtils.getFormattedHour(state.ticket.eventBeginDate)
        )

    }

    /**
     * A toggle row reads state.isExpanded for its label and arrow. When expanded, it adds end
     * date, type, zone, seat, venue, address, description and site link below.
     */
    @Composable
    private fun SetupExpandableDetails(model: TicketDetailsViewModel, state: TicketDetailsState) {
        Spacer(
            modifier = Modifier
                .height(dimensionResource(R.dimen.generic_margin_30))
        )
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.generic_margin_10)))
                    .clickable {
                        // The toggle does not flip anything locally. The view model changes
                        // isExpanded, and the new state recomposes this section.
                        model.changeExpandedState()
                    }
                    .padding(dimensionResource(id = R.dimen.generic_margin_3)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(
                        if (state.isExpanded) {
                            R.string.ticketsManagementShowLess
                        } else {
                            R.string.ticketsManagementShowMore
                        }
                    ),
                    style = MaterialTheme.typography.bodySmall
                )
                Icon(
                    imageVector = if (state.isExpanded) {
                        Icons.Filled.KeyboardArrowUp
                    } else {
                        Icons.Filled.KeyboardArrowDown
                    },
                    contentDescription = null
                )
            }
            // Every row below exists only while expanded, so collapsing removes them from
            // composition entirely.
            if (state.isExpanded) {
                DetailsItem(
                    rowTitle = stringResource(R.string.ticketsManagementEventExpirationDateDetailRow),
                    value = DateUtils.getFormattedFullDate(state.ticket.eventEndDate, context)
                )
                DetailsItem(
                    rowTitle = stringResource(R.string.ticketsManagementEventTicketTypeDetailRow),
                    value = state.ticket.ticketType
                )
                DetailsItem(
                    rowTitle = stringResource(R.string.ticketsManagementEventTicketZoneDetailRow),
                    value = state.ticket.ticketZone
                )
                DetailsItem(
                    rowTitle = stringResource(R.string.ticketsManagementEventTicketSeatDetailRow),
                    value = state.ticket.ticketSeat
                )
                DetailsItem(
                    rowTitle = stringResource(R.string.ticketsManagementEventLocalDetailRow),
                    value = state.ticket.eventLocal
                )
                val address =
                    state.ticket.eventAddressLine1 + if (state.ticket.eventAddressLine2.isNotBlank()) {
                        ", " + state.ticket.eventAddressLine2
                    } else { "" }

                DetailsItem(
                    rowTitle = stringResource(R.string.ticketsManagementEventAddressDetailRow),
                    value = address,
                    onClick = { copyToClipboard(address, "morada") }
                )

                Spacer(
                    modifier = Modifier
                        .height(dimensionResource(R.dimen.generic_margin_10))
                )

                Text(
                    text = state.ticket.eventDesc,
                    style = MaterialTheme.typography.bodySmall,
                    textAlign = TextAlign.Center
                )

                Spacer(
                    modifier = Modifier
                        .height(dimensionResource(R.dimen.generic_margin_10))
                )

                LinkedText(
                    text = state.ticket.eventUrl.removePrefix(),
                    fontSize = 14,
                    onClick = model::openEventSite
                )

                Spacer(
                    modifier = Modifier
                        .height(dimensionResource(R.dimen.generic_margin_10))
                )
            }
        }
    }

    /**
     * Builds one icon-over-label action. A disabled item keeps its place in the layout but ignores
     * clicks and tints both icon and text inversePrimary instead of tertiary.
     */
    @Composable
    private fun ManageTicketItem(
        icon: Int,
        text: String,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        onClick: () -> Unit
    ) {
        Column(
            modifier = modifier
                .clip(RoundedCornerShape(dimensionResource(R.dimen.generic_margin_10)))
                .clickable(
                    enabled = enabled,
                    onClick = onClick
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.generic_margin_25)),
                tint = if (enabled) {
                    MaterialTheme.colorScheme.tertiary
                } else {
                    MaterialTheme.colorScheme.inversePrimary
                }
            )
            Text(
                text = text,
                color = if (enabled) {
                    MaterialTheme.colorScheme.tertiary
                } else {
                    MaterialTheme.colorScheme.inversePrimary
                },
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center
            )
        }
    }

    private fun String.removePrefix() =
        this.replace(HTTPS_PREFIX, "").replace(HTTP_PREFIX, "")

    /**
     * Copies first, then shows the fixed address-copied message regardless of which text or label
     * was passed.
     */
    private fun copyToClipboard(copyText: String, label: String) {
        context.sendTextToClipboard(copyText, label)
        context.getString(R.string.ticketsManagementEventCopyAddressMessage).let {
            showSnackBar(it)
        }
    }

    /**
     * Attaches the bar to the Activity's content view as non-error, with autoDismiss off, in the
     * requested mode.
     */
    override fun showSnackBar(message: String, mode: TopSnackBar.Mode) {
        TopSnackBar(
            parent = (context as Activity).contentView as ViewGroup,
            context = context,
            message = message,
            isError = false,
            mode = mode,
            autoDismiss = false
        )
    }

    /**
     * The dialog callback runs the delete action, then returns true to the dialog.
     */
    private fun showDeleteDialog(onDeleteClick: () -> Unit) {
        EnumDialogs.DeleteTicket.show(context as Activity) {
            onDeleteClick()
            true
        }
    }

    /**
     * The title is the localized prefix, a space, then the wearable name.
     */
    private fun showAssociationInfoDialog(wearableName: String) {
        EnumDialogs.TicketAssociationInfo.show(
            context as Activity,
            context.getString(R.string.ticketsManagementAssociationInfoDialogTitle) + " " + wearableName
        )
    }

    /**
     * These are the scheme strings that removePrefix strips from the event URL before display.
     */
    companion object {
        const val HTTPS_PREFIX = "https://"
        const val HTTP_PREFIX = "http://"
    }
}

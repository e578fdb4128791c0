/*
 * Shows event tickets in a pull-to-refresh list grouped into sections, with a pagination footer at
 * the end. Each section gets a pinned title header, an optional warning label and one card per
 * ticket. The caller owns the data and passes three callbacks. Pulling down calls
 * onGetEventTickets. The footer asks for pages through onGetNextPageEventTickets, passing false
 * from its launch effect and true from the pagination component. Tapping a card passes that ticket
 * to onNavigateToDetails.
 */
package pt.sibs.android.mbway.mobileui.eventtickets.listing

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.tooling.preview.Preview

import eu.bambooapps.material3.pullrefresh.PullRefreshIndicator
import eu.bambooapps.material3.pullrefresh.pullRefresh
import eu.bambooapps.material3.pullrefresh.rememberPullRefreshState

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.compose.MbWayTheme
import pt.sibs.android.mbway.core.compose.RossoCorsa
import pt.sibs.android.mbway.core.shared.enums.EnumEventTicketStatus
import pt.sibs.android.mbway.core.shared.enums.EnumLazyColumnPaginationState
import pt.sibs.android.mbway.mobileui.components.compose.AsyncImageCard
import pt.sibs.android.mbway.mobileui.components.compose.LazyColumnPagination
import pt.sibs.android.mbway.mobileui.components.compose.labelcard.LabelInformationCard
import pt.sibs.android.mbway.mobileui.components.compose.params.LabelInformationCardIconParam
import pt.sibs.android.mbway.mobileui.viewmodels.eventtickets.listing.EventTicketListingViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.eventtickets.listing.EventTicketSectionListingViewModel

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EventTicketsListing(
    list: List<EventTicketSectionListingViewModel>?,
    paginationState: EnumLazyColumnPaginationState,
    onGetEventTickets: () -> Unit,
    onGetNextPageEventTickets: (firstFetch: Boolean) -> Unit,
    onNavigateToDetails: (eventTicket: EventTicketListingViewModel) -> Unit
) {

    var isRefreshing by remember { mutableStateOf(false) }
    // The pull-refresh state calls onGetEventTickets when a pull is released past its threshold;
    // the list's pullRefresh modifier and the indicator at the end of the Box read the same state.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onGetEventTickets)
    // One scroll state is shared: the LazyColumn uses it and BottomItem passes it to
    // LazyColumnPagination, so both see the same scroll position.
    val listState = rememberLazyListState()

    Box(
        contentAlignment = Alignment.TopStart
    ){
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            // fillMaxHeight makes the pull gesture area span the whole height even when few cards
            // are shown.
            LazyColumn(
                modifier = Modifier
                    .fillMaxHeight()
                    .pullRefresh(pullRefreshState),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.generic_margin_6)),
                content = {
                    list?.let { list ->
                        list.forEach { eventTicketSectionDetailsList ->
                            stickyHeader {
                                // stickyHeader keeps each section's title pinned at the top while
                                // that section's rows scroll beneath it.
                                StickHeader(eventTicketSectionDetailsList)
                            }
                            // The label row is added only when the section has a message id. In
                            // the preview, the second section passes one and gets a label under
                            // its header; the first passes null and gets none.
                            eventTicketSectionDetailsList.limitReachedMsgId?.let {
                                item {
                                    MaxActiveTicketsLabel(it)
                                }
                            }
                            // Cards are given no key, so each card's identity in the list comes
                            // from its position.
                            items(eventTicketSectionDetailsList.list) { eventTicket ->
                                EventTicketCard(eventTicket, onNavigateToDetails)
                            }
                        }
                    }

                    item {
                        // The footer item is added even when list is null, so pagination and the
                        // first-page request still run with no data.
                        BottomItem(paginationState, onGetNextPageEventTickets, listState)
                    }
                }
            )
        }

        // Drawn after the Column inside the Box, the indicator sits above the list at the top
        // centre.
        PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }

}

/**
 * Shows a warning icon tinted RossoCorsa beside the text from textId, with a small spacer below
 * that separates it from the first card.
 */
@Composable
fun MaxActiveTicketsLabel(textId: Int) {
    val iconParam = LabelInformationCardIconParam(
        R.drawable.ic_warning,
        RossoCorsa
    )

    LabelInformationCard(
        modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.generic_margin_5)),
        param = iconParam
    ){
        Text(
            text = stringResource(id = textId),
            style = MaterialTheme.typography.labelSmall,
        )
    }

    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.generic_margin_2)))
}

/**
 * The opaque background colour hides cards scrolling under the pinned header, and the padding sets
 * the space above and below the title.
 */
@Composable
fun StickHeader(model: EventTicketSectionListingViewModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(
                top = dimensionResource(id = R.dimen.generic_margin_10),
                bottom = dimensionResource(id = R.dimen.generic_margin_12)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = model.titleId),
            style = MaterialTheme.typography.titleSmall,
        )
    }
}

/**
 * Shows a card built from the ticket's logo URLs, falling back to defaultLogoId, and passes this
 * ticket to onNavigateToDetails when the card is clicked.
 */
@Composable
fun EventTicketCard(
    eventTicket: EventTicketListingViewModel,
    onNavigateToDetails: (eventTicket: EventTicketListingViewModel) -> Unit
) {
    AsyncImageCard(
        urlImages = eventTicket.logoUrls,
        defaultImageId = eventTicket.defaultLogoId,
        onClick = { onNavigateToDetails(eventTicket) }
    ) {
        Text(
            text = eventTicket.eventName,
            style = MaterialTheme.typography.titleMedium
        )

        // The wearable line appears only for tickets with associatedWearable; String.format puts
        // wearableName into the resource's placeholder.
        if (eventTicket.associatedWearable) {
            Text(
                text = String.format(
                    stringResource(id = R.string.ticketsEventsAssociateWearable),
                    eventTicket.wearableName
                ),
                style = MaterialTheme.typography.titleSmall,
            )
        }

        // The ticket line shows maskedTicketCode in italics.
        Text(
            text = String.format(
                stringResource(id = R.string.ticketsEventsTicketId),
                eventTicket.maskedTicketCode
            ),
            fontStyle = FontStyle.Italic,
            style = MaterialTheme.typography.titleSmall,
        )
    }
}

/**
 * Renders the list footer: the pagination component, a tall spacer that keeps the last card clear
 * of the screen bottom, and a one-time first-page request.
 */
@Composable
fun BottomItem(
    state: EnumLazyColumnPaginationState,
    onGetNextPageEventTickets: (firstFetch: Boolean) -> Unit,
    listState: LazyListState
) {

    // The pagination component's trigger always calls onGetNextPageEventTickets with true.
    LazyColumnPagination(listState, state) { onGetNextPageEventTickets(true) }

    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.generic_margin_70)))

    // Requests the first page once when the bottom item enters the composition
    LaunchedEffect(Unit) {
        // A Unit key stops reruns on recomposition, but lazy items are disposed when scrolled out
        // of view, so this request runs again whenever the footer comes back into the composition.
        onGetNextPageEventTickets(false)
    }

}

/**
 * Previews two sections holding the same sample ticket; only the second shows a warning label,
 * pagination is HIDE and every callback does nothing.
 */
@Preview
@Composable
private fun Preview() {
    MbWayTheme {
        EventTicketsListing(
            list = listOf(
                EventTicketSectionListingViewModel(
                    R.string.ear_validated_events_section,
                    null,
                    EnumEventTicketStatus.ACTIVE,
                    listOf(
                        EventTicketListingViewModel("4500957847", "******7847", "Tour Coim Quiut", "", "", listOf(), "376302****071637", "Wearable 8", R.drawable.default_support_icon)
                    )
                ),
                EventTicketSectionListingViewModel(
                    R.string.ear_not_validated_events_section,
                    R.string.ear_display_new_ticket_error.takeIf { true },
                    EnumEventTicketStatus.EXPIRED,
                    listOf(
                        EventTicketListingViewModel("4500957847", "******7847", "Tour Coim Quiut", "", "", listOf(), "376302****071637", "Wearable 8", R.drawable.default_support_icon)
                    )
                ),
            ),
            paginationState = EnumLazyColumnPaginationState.HIDE,
            onGetEventTickets = {},
            onGetNextPageEventTickets = {},
            onNavigateToDetails = {}
        )
    }
}

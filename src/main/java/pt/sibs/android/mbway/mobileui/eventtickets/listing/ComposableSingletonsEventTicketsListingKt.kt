/*
 * Holds one composable lambda that draws the event tickets listing with fixed sample data, so it
 * can be shown without loading real tickets. Because the lambda is a property of an object, it is
 * created once and the same instance is reused each time it is read.
 */
package pt.sibs.android.mbway.mobileui.eventtickets.listing

import androidx.compose.runtime.Composable
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumEventTicketStatus
import pt.sibs.android.mbway.core.shared.enums.EnumLazyColumnPaginationState
import pt.sibs.android.mbway.mobileui.viewmodels.eventtickets.listing.EventTicketListingViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.eventtickets.listing.EventTicketSectionListingViewModel

/**
 * Singleton class with only one instance of composables
 * This avoid to recreate each time a lambda is called
 */
object ComposableSingletonsEventTicketsListingKt {
    /**
     * Builds two sections, one ACTIVE and one EXPIRED, each with the same single sample ticket and
     * a null second argument, so any visual difference between them comes only from the section's
     * string and status. The pagination state is fixed at LOADING, and the three callbacks are
     * empty lambdas, so taps and page requests do nothing here.
     */
    val lambda1: @Composable () -> Unit = {
        EventTicketsListing(
            listOf(
                EventTicketSectionListingViewModel(
                    R.string.ticketsEventsActives,
                    null,
                    EnumEventTicketStatus.ACTIVE,
                    listOf(
                        EventTicketListingViewModel(
                            "1",
                            "*",
                            "Rock in Rio",
                            "1",
                            "1",
                            emptyList(),
                            "1",
                            "João",
                            R.drawable.background_event_tickets
                        )
                    )
                ),
                EventTicketSectionListingViewModel(
                    R.string.ticketsEventsExpireds,
                    null,
                    EnumEventTicketStatus.EXPIRED,
                    listOf(
                        EventTicketListingViewModel(
                            "1",
                            "*",
                            "Rock in Rio",
                            "1",
                            "1",
                            emptyList(),
                            "1",
                            "João",
                            R.drawable.background_event_tickets
                        ))
                ),
            ),
            paginationState = EnumLazyColumnPaginationState.LOADING,
            onGetEventTickets = {},
            onGetNextPageEventTickets = {},
            onNavigateToDetails = {}
        )
    }
}

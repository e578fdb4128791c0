/*
 * Pairs an event ticket status with whether that filter option is selected, for use in a ticket
 * listing filter.
 */
package pt.sibs.android.mbway.mobileui.viewmodels.eventtickets.listing.filter

import pt.sibs.android.mbway.core.shared.enums.EnumEventTicketStatus

data class EventTicketListingFilterViewModel(
    val status: EnumEventTicketStatus,
    val selected: Boolean
) {
    companion object {
        /**
         * Behaves exactly like the constructor, with no checks or defaults added.
         */
        fun convertToViewModel(
            status: EnumEventTicketStatus,
            selected: Boolean
        ): EventTicketListingFilterViewModel {
            return EventTicketListingFilterViewModel(
                status,
                selected
            )
        }
    }
}

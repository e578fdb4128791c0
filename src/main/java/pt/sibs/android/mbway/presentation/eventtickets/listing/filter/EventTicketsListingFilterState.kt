/*
 * Holds the status filter options for the event ticket listing and derives the selected one.
 * setStatus returns a new copy rather than changing this one.
 */
package pt.sibs.android.mbway.presentation.eventtickets.listing.filter

import pt.sibs.android.mbway.mobileui.viewmodels.eventtickets.listing.filter.EventTicketListingFilterViewModel

data class EventTicketsListingFilterState(
    val statusList: List<EventTicketListingFilterViewModel> = listOf()
) {
    /**
     * Picks the first option marked selected, so it is null when none is selected or the list is
     * empty.
     */
    val selectedStatus: EventTicketListingFilterViewModel?
        get() = statusList.firstOrNull { it.selected }

    fun setStatus(status: List<EventTicketListingFilterViewModel>): EventTicketsListingFilterState =
        copy(statusList = status)
}

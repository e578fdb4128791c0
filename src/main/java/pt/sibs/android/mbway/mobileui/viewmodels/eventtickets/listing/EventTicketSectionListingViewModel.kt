/*
 * Groups a flat list of ticket presenter models into listing sections by ticket state. It creates
 * one section per section status, skipping any that end up empty. Each ticket is converted through
 * EventTicketListingViewModel.convertToViewModel, and only the ACTIVE section can carry a
 * limit-reached message.
 */
package pt.sibs.android.mbway.mobileui.viewmodels.eventtickets.listing

import pt.sibs.android.mbway.core.presentermodels.eventtickets.EventTicketPresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumEventTicketSectionStatus
import pt.sibs.android.mbway.core.shared.enums.EnumEventTicketStatus

data class EventTicketSectionListingViewModel(
    val titleId: Int,
    val limitReachedMsgId: Int?,
    val status: EnumEventTicketStatus,
    val list: List<EventTicketListingViewModel>
) {
    companion object {
        fun convertToViewModel(
            eventTicketsList: List<EventTicketPresenterModel>,
            activeLimitTicketsReached: Boolean
        ): List<EventTicketSectionListingViewModel> {
            return mutableListOf<EventTicketSectionListingViewModel>().apply {
                // Sections come out in the declaration order of the section status values. A
                // ticket whose state matches no section status is dropped, and one matching
                // several would appear in each.
                EnumEventTicketSectionStatus.values().forEach { sectionStatus ->
                    val filteredList = eventTicketsList.filter {
                        it.ticketState == sectionStatus.status
                    }
                    // Empty sections are omitted, so an empty input list yields an empty result.
                    if (filteredList.isNotEmpty()) {
                        // Example: with the flag true and tickets in the ACTIVE state and one
                        // other state, only the ACTIVE section gets limitReachedMsgId. The other
                        // section gets null.
                        val showLimitReachedMessage = activeLimitTicketsReached &&
                                sectionStatus.status == EnumEventTicketStatus.ACTIVE
                        add(
                            EventTicketSectionListingViewModel(
                                titleId = sectionStatus.titleId,
                                limitReachedMsgId = if (showLimitReachedMessage) {
                                    sectionStatus.limitReachedMsgId
                                } else {
                                    null
                                },
                                status = sectionStatus.status,
                                list = mutableListOf<EventTicketListingViewModel>().apply {
                                    // Tickets keep their input order within each section.
                                    addAll(filteredList.map(EventTicketListingViewModel::convertToViewModel))
                                }
                            )
                        )
                    }
                }
            }.toList()
        }
    }
}

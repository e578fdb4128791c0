/*
 * Holds the ticket shown on screen and whether the screen is expanded, and decides when
 * associating a wearable is allowed.
 */
package pt.sibs.android.mbway.presentation.eventtickets.ticketdetails

import pt.sibs.android.mbway.core.shared.enums.EnumEventTicketStatus
import pt.sibs.android.mbway.mobileui.viewmodels.eventtickets.ticketdetails.TicketViewModel

class TicketDetailsState(
    val ticket: TicketViewModel,
    var isExpanded: Boolean = false
){
    /**
     * True only when no wearable is attached, the status maps to ACTIVE and hasWearables is true.
     */
    fun associateEnabled(hasWearables: Boolean): Boolean {
        return ticket.wearable == null && EnumEventTicketStatus.getStatus(ticket.ticketState) == EnumEventTicketStatus.ACTIVE && hasWearables
    }
}

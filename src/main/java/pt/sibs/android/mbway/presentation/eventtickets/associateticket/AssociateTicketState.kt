/*
 * Holds the wearables list for the associate-ticket screen, which starts empty.
 */
package pt.sibs.android.mbway.presentation.eventtickets.associateticket

import pt.sibs.android.mbway.mobileui.viewmodels.eventtickets.ticketdetails.TicketWearableViewModel

data class AssociateTicketState(
    val wearableList: List<TicketWearableViewModel> = emptyList()
)

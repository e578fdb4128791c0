/*
 * Holds manage-ticket screen state: available wearables, the picked one, the one currently
 * associated, and a loading flag starting true.
 */
package pt.sibs.android.mbway.presentation.eventtickets.manageticket

import pt.sibs.android.mbway.mobileui.viewmodels.eventtickets.ticketdetails.TicketWearableViewModel

data class ManageTicketState(
    val wearableList: List<TicketWearableViewModel> = listOf(),
    val selectedWearable: TicketWearableViewModel,
    val currentAssociatedWearable: TicketWearableViewModel,
    val loading: Boolean = true
) {

    fun wearableListNotEmpty(): Boolean = wearableList.isNotEmpty()
}

/*
 * Immutable screen state; ticketImages starts empty and both detail flags start false.
 */
package pt.sibs.android.mbway.presentation.eventtickets.ticketcodes

data class ShowTicketCodeState (
    val ticketImages: ArrayList<BarCodeBanner> = arrayListOf(),
    val isShowingDetails: Boolean = false,
    val showDetails: Boolean = false
)

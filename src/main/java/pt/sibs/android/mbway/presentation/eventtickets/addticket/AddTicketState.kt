/*
 * Tab state of the add-ticket screen: tab 0 is camera, tab 1 manual entry.
 */
package pt.sibs.android.mbway.presentation.eventtickets.addticket

data class AddTicketState(
    var currentTab: Int = 0
){

    fun isCameraScreen() = currentTab == 0

    fun isManualScreen() = currentTab == 1
}

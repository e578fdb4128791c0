/*
 * Routes "manage_ticket" to its screen, which receives a param decoded from the entry's JSON
 * argument plus the shared main state.
 */
package pt.sibs.android.mbway.presentation.destinations

import pt.sibs.android.mbway.mobileui.eventtickets.manageticket.ManageTicketScreen

object ManageTicketDestination : ScreenDestination("manage_ticket", { viewModel, param, backStackEntry ->
    ManageTicketScreen(mainViewModel = viewModel, backStackEntry.getParam(), mainParam = param).ManageTicketComposeScreen()
})

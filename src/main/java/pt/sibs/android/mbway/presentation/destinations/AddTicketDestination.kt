/*
 * Maps the "add_ticket" route to its screen, decoding that screen's typed param from the
 * back-stack entry.
 */
package pt.sibs.android.mbway.presentation.destinations

import pt.sibs.android.mbway.mobileui.eventtickets.addticket.AddTicketScreen

object AddTicketDestination : ScreenDestination("add_ticket", { viewModel, param, backStackEntry ->
    AddTicketScreen(mainViewModel = viewModel, backStackEntry.getParam(), mainParam = param).AddTicketComposeScreen()
})

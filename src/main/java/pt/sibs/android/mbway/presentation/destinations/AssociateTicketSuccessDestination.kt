/*
 * Builds the associate-ticket success screen for its route, passing the shared view model, the
 * main param and the param JSON-decoded from the entry.
 */
package pt.sibs.android.mbway.presentation.destinations

import pt.sibs.android.mbway.mobileui.eventtickets.success.AssociateTicketSuccessScreen

object AssociateTicketSuccessDestination : ScreenDestination("associate_ticket_success", { viewModel, param, backStackEntry ->
    AssociateTicketSuccessScreen(mainViewModel = viewModel, backStackEntry.getParam(), mainParam = param).AssociateTicketSuccessComposeScreen()
})

/*
 * Binds the "associate_ticket" route to its screen; the screen's own param is decoded from the
 * entry, and getParam throws if it is absent.
 */
package pt.sibs.android.mbway.presentation.destinations

import pt.sibs.android.mbway.mobileui.eventtickets.associateticket.AssociateTicketScreen

object AssociateTicketDestination : ScreenDestination("associate_ticket", { viewModel, param, backStackEntry ->
    AssociateTicketScreen(mainViewModel = viewModel, backStackEntry.getParam(), mainParam = param).AssociateTicketComposeScreen()
})

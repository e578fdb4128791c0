/*
 * Routes "ticket_details" to its screen, which gets a JSON-decoded param from the entry alongside
 * the shared main state.
 */
package pt.sibs.android.mbway.presentation.destinations

import pt.sibs.android.mbway.mobileui.eventtickets.ticketdetails.TicketDetailsScreen

object TicketDetailsDestination : ScreenDestination("ticket_details", { viewModel, param, backStackEntry ->
    TicketDetailsScreen(mainViewModel = viewModel, backStackEntry.getParam(), mainParam = param).TicketDetailsComposeScreen()
})

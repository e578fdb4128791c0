package pt.sibs.android.mbway.presentation.destinations

/**
 * Registered under "ticket_details". The screen's parameter is named backstackEntry, in lowercase.
 */
object TicketDetailsDestination : ScreenDestination("ticket_details", { viewModel, param, backStackEntry ->
    TicketDetailsScreen(viewModel = viewModel, param, backstackEntry = backStackEntry)
})

package pt.sibs.android.mbway.presentation.destinations

/**
 * Registered under "add_ticket". Call setParam before using routePathNavigation.
 */
object AddTicketDestination : ScreenDestination("add_ticket", { viewModel, param, backStackEntry ->
    AddTicketScreen(viewModel = viewModel, param, backStackEntry = backStackEntry)
})

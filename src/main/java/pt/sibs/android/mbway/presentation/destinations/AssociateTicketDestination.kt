package pt.sibs.android.mbway.presentation.destinations

/**
 * Registered under "associate_ticket". Register it using routePath and arguments together.
 */
object AssociateTicketDestination : ScreenDestination("associate_ticket", { viewModel, param, backStackEntry ->
    AssociateTicketScreen(viewModel = viewModel, param, backStackEntry = backStackEntry)
})

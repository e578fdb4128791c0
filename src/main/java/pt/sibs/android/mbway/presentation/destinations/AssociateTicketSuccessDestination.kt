package pt.sibs.android.mbway.presentation.destinations

/**
 * Registered under "associate_ticket_success". The backStackEntry is passed through positionally.
 */
object AssociateTicketSuccessDestination : ScreenDestination("associate_ticket_success", { viewModel, param, backStackEntry ->
    AssociateTicketSuccessScreen(viewModel = viewModel, param, backStackEntry)
})

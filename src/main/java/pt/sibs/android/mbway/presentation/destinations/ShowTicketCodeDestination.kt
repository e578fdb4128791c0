package pt.sibs.android.mbway.presentation.destinations

/**
 * Registered under "show_ticket_code". Calling getParam throws when no param was supplied.
 */
object ShowTicketCodeDestination : ScreenDestination("show_ticket_code", { viewModel, param, backstackEntry ->
    ShowTicketCodeScreen(viewModel = viewModel, param, backstackEntry = backstackEntry)
})

/*
 * Maps "show_ticket_code" to its screen, with the main param passed second and the decoded entry
 * param third.
 */
package pt.sibs.android.mbway.presentation.destinations

import pt.sibs.android.mbway.mobileui.eventtickets.ticketcodes.ShowTicketCodeScreen

object ShowTicketCodeDestination : ScreenDestination("show_ticket_code", { viewModel, param, backstackEntry ->
    ShowTicketCodeScreen(mainViewModel = viewModel, param, backstackEntry.getParam()).ShowTicketCodeComposeScreen()
})

package pt.sibs.android.mbway.presentation.destinations

/**
 * Registered under "manage_ticket". The screen can read its param with getParam.
 */
object ManageTicketDestination : ScreenDestination("manage_ticket", { viewModel, param, backStackEntry ->
    ManageTicketScreen(viewModel = viewModel, param, backStackEntry = backStackEntry)
})

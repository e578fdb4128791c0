package pt.sibs.android.mbway.presentation.destinations

/**
 * Registered under "participating_banks_list". The argument defaults to the last set JSON.
 */
object ParticipatingBanksListDestination : ScreenDestination("participating_banks_list", { viewModel, param, backStackEntry ->
    ParticipatingBanksListScreen(viewModel = viewModel, param, backStackEntry)
})

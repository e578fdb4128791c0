package pt.sibs.android.mbway.presentation.destinations

/**
 * Registered under "verified_settings". The backStackEntry is forwarded by name.
 */
object VerifiedSettingsDestination : ScreenDestination("verified_settings", { viewModel, param, backStackEntry ->
    VerifiedSettingsScreen(viewModel = viewModel, param, backstackEntry = backStackEntry)
})

/*
 * Registers the settings route; its screen is built from the view model and main param alone,
 * without route arguments.
 */
package pt.sibs.android.mbway.presentation.destinations

import pt.sibs.android.mbway.mobileui.verified.settings.VerifiedSettingsScreen

object VerifiedSettingsDestination : ScreenDestination("verified_settings", { viewModel, param, backStackEntry ->
    VerifiedSettingsScreen(mainViewModel = viewModel, mainParam = param).VerifiedSettingsScreenComposable()
})

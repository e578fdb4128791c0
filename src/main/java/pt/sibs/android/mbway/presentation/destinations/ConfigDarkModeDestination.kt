/*
 * Registers the dark-mode settings route; its screen ignores the back-stack entry, so no route
 * param is read.
 */
package pt.sibs.android.mbway.presentation.destinations

import pt.sibs.android.mbway.mobileui.moremenu.darkmode.ConfigDarkModeScreen

object ConfigDarkModeDestination : ScreenDestination("config_dark_mode", { viewModel, param, backStackEntry ->
    ConfigDarkModeScreen(mainViewModel = viewModel, mainParam = param).ConfigDarkModeComposeScreen()
})

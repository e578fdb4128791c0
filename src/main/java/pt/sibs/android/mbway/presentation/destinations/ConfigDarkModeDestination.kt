package pt.sibs.android.mbway.presentation.destinations

/**
 * Registered under "config_dark_mode". Without setParam, the route carries the literal "null".
 */
object ConfigDarkModeDestination : ScreenDestination("config_dark_mode", { viewModel, param, backStackEntry ->
    ConfigDarkModeScreen(viewModel = viewModel, param, backStackEntry)
})

package pt.sibs.android.mbway.presentation.destinations

/**
 * Registered under "manage_traffic_consent". All three arguments are passed in declared order.
 */
object ManageTrafficConsentDestination : ScreenDestination("manage_traffic_consent", { viewModel, param, backStackEntry ->
    ManageTrafficConsentScreen(viewModel = viewModel, param, backStackEntry)
})

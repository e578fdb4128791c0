package pt.sibs.android.mbway.presentation.destinations

/**
 * Registered under "verified_permission_consent". The param argument is optional and nullable.
 */
object VerifiedPermissionConsentDestination : ScreenDestination("verified_permission_consent", { viewModel, param, backStackEntry ->
    VerifiedPermissionConsentScreen(viewModel = viewModel, param, backStackEntry)
})

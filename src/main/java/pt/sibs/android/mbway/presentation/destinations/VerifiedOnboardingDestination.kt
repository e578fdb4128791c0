package pt.sibs.android.mbway.presentation.destinations

/**
 * Registered under "verified_onboarding". Use setParam, then routePathNavigation, to navigate
 * here.
 */
object VerifiedOnboardingDestination : ScreenDestination("verified_onboarding", { viewModel, param, backstackEntry ->
    VerifiedOnboardingScreen(viewModel = viewModel, param, backstackEntry)
})

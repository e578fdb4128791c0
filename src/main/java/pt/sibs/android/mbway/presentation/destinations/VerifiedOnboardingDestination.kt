/*
 * Registers the onboarding route; its screen takes only the view model and main param and ignores
 * any route argument.
 */
package pt.sibs.android.mbway.presentation.destinations

import pt.sibs.android.mbway.mobileui.verified.onboarding.VerifiedOnboardingScreen

object VerifiedOnboardingDestination : ScreenDestination("verified_onboarding", { viewModel, param, backstackEntry ->
    VerifiedOnboardingScreen(mainViewModel = viewModel, mainParam = param).VerifiedOnboardingComposeScreen()
})

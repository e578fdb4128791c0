/*
 * Shows the verified onboarding screen, built from the main view model and main param only. This
 * route takes no JSON param, so it cannot fail on missing arguments the way the parsing routes do.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import pt.sibs.android.mbway.mobileui.verified.onboarding.VerifiedOnboardingScreen
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel

object VerifiedOnboardingDestinationLambda :
    Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        mainViewModel: MainComposeViewModel,
        mainParam: MainComposeParam,
        navBackEntry: NavBackStackEntry,
        composer: Composer,
        switchingKey: Int,
    ) {
        // The screen is rebuilt on each invoke and composed into the given composer.
        VerifiedOnboardingScreen(mainViewModel = mainViewModel, mainParam = mainParam).VerifiedOnboardingComposeScreen(
            composer,
            8,
        )
    }

}

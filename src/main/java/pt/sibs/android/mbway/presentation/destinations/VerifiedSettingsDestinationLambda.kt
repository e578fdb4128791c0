/*
 * Shows the verified settings screen, built from the main view model and main param alone. No
 * route argument is parsed, so navigating here needs no param.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import pt.sibs.android.mbway.mobileui.verified.settings.VerifiedSettingsScreen
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel

object VerifiedSettingsDestinationLambda :
    Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        mainViewModel: MainComposeViewModel,
        mainParam: MainComposeParam,
        navBackEntry: NavBackStackEntry,
        composer: Composer,
        switchingKey: Int,
    ) {
        // The composable method is VerifiedSettingsScreenComposable, a name unlike the other
        // screens' composable methods.
        VerifiedSettingsScreen(
            mainViewModel = mainViewModel,
            mainParam = mainParam
        ).VerifiedSettingsScreenComposable(
            composer,
            8
        )
    }
}

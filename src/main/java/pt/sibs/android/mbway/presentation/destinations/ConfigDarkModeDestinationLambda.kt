/*
 * Builds the dark-mode configuration screen from the main view model and main param alone. No
 * route argument is parsed, so this route takes no param and cannot fail on a missing one.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import pt.sibs.android.mbway.mobileui.moremenu.darkmode.ConfigDarkModeScreen
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel

object ConfigDarkModeDestinationLambda :
    Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        mainViewModel: MainComposeViewModel,
        mainParam: MainComposeParam,
        navBackEntry: NavBackStackEntry,
        composer: Composer,
        switchingKey: Int,
    ) {
        // The screen is built anew on every invoke and composed into the given composer.
        ConfigDarkModeScreen(
            mainViewModel = mainViewModel,
            mainParam = mainParam
        ).ConfigDarkModeComposeScreen(composer, 8)
    }

}

/*
 * Shows the identity-confirmation screen. The entry's "param" argument is decoded from JSON into
 * VerifiedConfirmIdentityParam and passed, with the main view model and main param, to
 * VerifiedConfirmIdentityScreen.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import pt.sibs.android.mbway.mobileui.verified.associate.VerifiedConfirmIdentityParam
import pt.sibs.android.mbway.mobileui.verified.associate.VerifiedConfirmIdentityScreen
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel

object VerifiedConfirmIdentityDestinationLambda :
    Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        mainViewModel: MainComposeViewModel,
        mainParam: MainComposeParam,
        navBackEntry: NavBackStackEntry,
        composer: Composer,
        switchingKey: Int,
    ) {
        val gson = Gson()
        // The param type comes from the mobileui package, not presentation as in the ticket
        // routes. A missing argument still throws IllegalArgumentException.
        val param = gson.fromJson(
            navBackEntry.arguments?.getString("param"),
            VerifiedConfirmIdentityParam::class.java,
        ) ?: throw IllegalArgumentException("The parameter for the route wasn't defined")

        // The composable method here is VerifiedConfirmIdentityComposableScreen, not the
        // ComposeScreen name that most routes use.
        VerifiedConfirmIdentityScreen(
            mainViewModel = mainViewModel,
            param = param,
            mainParam = mainParam,
        ).VerifiedConfirmIdentityComposableScreen(composer, 8)
    }
}

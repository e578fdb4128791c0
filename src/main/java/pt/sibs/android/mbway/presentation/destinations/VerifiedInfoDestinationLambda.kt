/*
 * Shows the verified info screen. invoke decodes the entry's "param" JSON into VerifiedInfoParam
 * and passes it, with the main view model and main param, to VerifiedInfoScreen.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import pt.sibs.android.mbway.mobileui.verified.info.VerifiedInfoParam
import pt.sibs.android.mbway.mobileui.verified.info.VerifiedInfoScreen
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel

object VerifiedInfoDestinationLambda :
    Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> {
override fun invoke(
    mainViewModel: MainComposeViewModel,
    mainParam: MainComposeParam,
    navBackEntry: NavBackStackEntry,
    composer: Composer,
    switchingKey: Int,
) {
    val gson = Gson()
    // When the bundle or the "param" key is absent, Gson receives null and returns null, and the
    // elvis throws IllegalArgumentException.
    val param = gson.fromJson(
        navBackEntry.arguments?.getString("param"),
        VerifiedInfoParam::class.java,
    ) ?: throw IllegalArgumentException("The parameter for the route wasn't defined")
    // A new screen object is made on each invoke.
    VerifiedInfoScreen(
        mainViewModel = mainViewModel,
        param = param,
        mainParam = mainParam,
    ).VerifiedInfoComposeScreen(composer, 8)
}
}

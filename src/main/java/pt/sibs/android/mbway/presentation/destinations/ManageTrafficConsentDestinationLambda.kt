/*
 * Shows the traffic-consent management screen. The route's "param" argument is decoded from JSON
 * into ManageTrafficConsentParam and passed, with the main view model and main param, to
 * ManageTrafficConsentScreen.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import pt.sibs.android.mbway.mobileui.consent.traffic.ManageTrafficConsentScreen
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.consent.traffic.ManageTrafficConsentParam

object ManageTrafficConsentDestinationLambda :
    Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        mainViewModel: MainComposeViewModel,
        mainParam: MainComposeParam,
        navBackEntry: NavBackStackEntry,
        composer: Composer,
        switchingKey: Int,
    ) {
        // Each invoke builds its own Gson and parses again, so the param object is new on every
        // call.
        val gson = Gson()
        // A missing arguments bundle or "param" key stops the route with an
        // IllegalArgumentException. Malformed JSON raises Gson's own exception instead.
        val param = gson.fromJson(
            navBackEntry.arguments?.getString("param"),
            ManageTrafficConsentParam::class.java,
        ) ?: throw IllegalArgumentException("The parameter for the route wasn't defined")
        ManageTrafficConsentScreen(
            mainViewModel = mainViewModel,
            param = param,
            mainParam = mainParam,
        ).ManageTrafficConsentComposeScreen(composer, 8)
    }
}

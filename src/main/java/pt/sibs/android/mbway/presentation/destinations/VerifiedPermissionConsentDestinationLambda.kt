/*
 * Shows the verified permission-consent screen. The entry's "param" argument is parsed from JSON
 * into VerifiedPermissionConsentParam and handed, with the main view model and main param, to
 * VerifiedPermissionConsentScreen.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import pt.sibs.android.mbway.mobileui.verified.consent.VerifiedPermissionConsentParam
import pt.sibs.android.mbway.mobileui.verified.consent.VerifiedPermissionConsentScreen
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel

object VerifiedPermissionConsentDestinationLambda :
    Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        mainViewModel: MainComposeViewModel,
        mainParam: MainComposeParam,
        navBackEntry: NavBackStackEntry,
        composer: Composer,
        switchingKey: Int,
    ) {
        val gson = Gson()
        // With no arguments bundle, or one without "param", the string is null, Gson returns null
        // and this line throws IllegalArgumentException. Malformed JSON fails inside Gson instead.
        val param = gson.fromJson(
            navBackEntry.arguments?.getString("param"),
            VerifiedPermissionConsentParam::class.java,
        ) ?: throw IllegalArgumentException("The parameter for the route wasn't defined")

        // The arguments are bound by name, so their order in this call does not matter.
        VerifiedPermissionConsentScreen(
            mainViewModel = mainViewModel,
            param = param,
            mainParam = mainParam,
        ).VerifiedPermissionConsentComposeScreen(composer, 8)
    }
}

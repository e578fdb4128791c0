/*
 * Shows the create-bank-service screen. The JSON under the entry's "param" argument is decoded
 * into CreateBankServiceParam and handed to CreateBankServiceScreen.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import pt.sibs.android.mbway.mobileui.onboardingsca.createBankService.CreateBankServiceScreen
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.onboardingsca.createBankService.CreateBankServiceParam

object CreateBankServiceDestinationLambda :
    Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        mainViewModel: MainComposeViewModel,
        mainParam: MainComposeParam,
        navBackEntry: NavBackStackEntry,
        composer: Composer,
        switchingKey: Int,
    ) {
        val gson = Gson()
        // A null bundle or a missing "param" key gives null from Gson, so the route throws
        // IllegalArgumentException instead of showing the screen.
        val param = gson.fromJson(
            navBackEntry.arguments?.getString("param"),
            CreateBankServiceParam::class.java,
        ) ?: throw IllegalArgumentException("The parameter for the route wasn't defined")
        // The arguments here are positional, in the order view model, main param, then the parsed
        // param, unlike the named-argument calls in the other destinations.
        CreateBankServiceScreen(mainViewModel, mainParam, param).CreateBankServiceComposeScreen(
            composer,
            8,
        )
    }
}

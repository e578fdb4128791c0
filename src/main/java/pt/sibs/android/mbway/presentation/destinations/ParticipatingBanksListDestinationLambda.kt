/*
 * Shows the participating-banks list. invoke turns the JSON under the entry's "param" argument
 * into ParticipatingBanksListParam and hands it, with the main view model and main param, to
 * ParticipatingBanksListScreen.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import pt.sibs.android.mbway.mobileui.onboardingsca.participantbankslist.ParticipatingBanksListScreen
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.onboardingsca.participantbankslist.ParticipatingBanksListParam

object ParticipatingBanksListDestinationLambda :
    Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        mainViewModel: MainComposeViewModel,
        mainParam: MainComposeParam,
        navBackEntry: NavBackStackEntry,
        composer: Composer,
        switchingKey: Int,
    ) {
        val gson = Gson()
        // With no arguments bundle, arguments?. short-circuits to null. With a bundle that lacks
        // "param", getString returns null. Both cases reach the elvis and throw
        // IllegalArgumentException.
        val param = gson.fromJson(
            navBackEntry.arguments?.getString("param"),
            ParticipatingBanksListParam::class.java,
        ) ?: throw IllegalArgumentException("The parameter for the route wasn't defined")
        // The screen is constructed on every invoke and then composed into the given composer.
        ParticipatingBanksListScreen(
            mainViewModel = mainViewModel,
            mainParam = mainParam,
            param = param
        ).ParticipatingBanksListComposeScreen(
            composer,
            8
        )
    }
}

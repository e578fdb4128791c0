/*
 * Shows the add-ticket screen for one navigation entry. The route's "param" argument is parsed
 * from JSON into AddTicketParam and passed, with the main view model and main param, to
 * AddTicketScreen.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import pt.sibs.android.mbway.mobileui.eventtickets.addticket.AddTicketScreen
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.eventtickets.addticket.AddTicketParam

object AddTicketDestinationLambda :
    Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        mainViewModel: MainComposeViewModel,
        mainParam: MainComposeParam,
        navBackEntry: NavBackStackEntry,
        composer: Composer,
        switchingKey: Int,
    ) {
        val gson = Gson()
        // If there is no arguments bundle or no "param" key, the string is null and Gson returns
        // null, so the elvis throws. Malformed JSON makes Gson throw its own exception instead.
        val param = gson.fromJson(
            navBackEntry.arguments?.getString("param"),
            AddTicketParam::class.java,
        ) ?: throw IllegalArgumentException("The parameter for the route wasn't defined")
        AddTicketScreen(
            mainViewModel = mainViewModel,
            param = param,
            mainParam = mainParam,
        ).AddTicketComposeScreen(composer, 8)
    }
}

/*
 * Shows the ticket-code screen. The entry's "param" argument is parsed from JSON into
 * ShowTicketCodeParam and passed, with the main view model and main param, to
 * ShowTicketCodeScreen, whose ShowTicketCodeComposeScreen composes into the supplied composer.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import pt.sibs.android.mbway.mobileui.eventtickets.ticketcodes.ShowTicketCodeScreen
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.eventtickets.ticketcodes.ShowTicketCodeParam

object ShowTicketCodeDestinationLambda :
    Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        mainViewModel: MainComposeViewModel,
        mainParam: MainComposeParam,
        navBackStack: NavBackStackEntry,
        composer: Composer,
        switchingKey: Int
    ) {
        val gson = Gson()
        // A null argument string makes Gson return null, and the elvis then throws
        // IllegalArgumentException, so this route cannot open without a param.
        val param = gson.fromJson(
            navBackStack.arguments?.getString("param"),
            ShowTicketCodeParam::class.java
        ) ?: throw IllegalArgumentException("The parameter for the route wasn't defined")
        ShowTicketCodeScreen(
            mainViewModel = mainViewModel,
            mainParam = mainParam,
            param = param
        ).ShowTicketCodeComposeScreen(composer, 8)
    }
}

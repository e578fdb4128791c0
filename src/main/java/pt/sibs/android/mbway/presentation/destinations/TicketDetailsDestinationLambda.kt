/*
 * Shows the ticket-details screen. invoke decodes the JSON under the entry's "param" argument into
 * TicketDetailsParam, then builds TicketDetailsScreen from it, the main view model and the main
 * param.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import pt.sibs.android.mbway.mobileui.eventtickets.ticketdetails.TicketDetailsScreen
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.eventtickets.ticketdetails.TicketDetailsParam

object TicketDetailsDestinationLambda :
    Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        mainViewModel: MainComposeViewModel,
        mainParam: MainComposeParam,
        navBackEntry: NavBackStackEntry,
        composer: Composer,
        switchingKey: Int,
    ) {
        val gson = Gson()
        // With no arguments bundle or no "param" key, Gson receives null and returns null, so the
        // elvis throws IllegalArgumentException. Malformed JSON fails inside Gson instead.
        val param = gson.fromJson(
            navBackEntry.arguments?.getString("param"),
            TicketDetailsParam::class.java,
        ) ?: throw IllegalArgumentException("The parameter for the route wasn't defined")
        TicketDetailsScreen(
            mainViewModel = mainViewModel,
            param = param,
            mainParam = mainParam,
        ).TicketDetailsComposeScreen(composer, 8)
    }
}

/*
 * Shows the event-tickets listing. The back stack entry's "param" argument is decoded from JSON
 * into EventTicketsListingParam and passed, with the main view model and main param, to
 * EventTicketsListingScreen.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import pt.sibs.android.mbway.mobileui.eventtickets.listing.EventTicketsListingScreen
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.eventtickets.listing.EventTicketsListingParam

object EventTicketsListingDestinationLambda :
    Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        mainViewModel: MainComposeViewModel,
        mainParam: MainComposeParam,
        navBackStack: NavBackStackEntry,
        composer: Composer,
        switchingKey: Int
    ) {
        val gson = Gson()
        // The entry parameter is named navBackStack here but is the same NavBackStackEntry. A
        // missing arguments bundle or "param" key ends in IllegalArgumentException.
        val param = gson.fromJson(
            navBackStack.arguments?.getString("param"),
            EventTicketsListingParam::class.java
        ) ?: throw IllegalArgumentException("The parameter for the route wasn't defined")
        // A new screen object is created on every invoke.
        EventTicketsListingScreen(
            mainViewModel = mainViewModel,
            mainParam = mainParam,
            param = param
        ).EventTicketsListingComposeScreen(composer, 8)
    }
}

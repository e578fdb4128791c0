/*
 * Shows the manage-ticket screen. invoke parses the JSON stored under the entry's "param" argument
 * into ManageTicketParam, then builds ManageTicketScreen from it, the main view model and the main
 * param.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import pt.sibs.android.mbway.mobileui.eventtickets.manageticket.ManageTicketScreen
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.eventtickets.manageticket.ManageTicketParam

object ManageTicketDestinationLambda :
    Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        mainViewModel: MainComposeViewModel,
        mainParam: MainComposeParam,
        navBackEntry: NavBackStackEntry,
        composer: Composer,
        switchingKey: Int,
    ) {
        val gson = Gson()
        // Gson returns null when the argument string is null, which happens when there is no
        // bundle or no "param" key. The elvis turns that null into an IllegalArgumentException.
        val param = gson.fromJson(
            navBackEntry.arguments?.getString("param"),
            ManageTicketParam::class.java,
        ) ?: throw IllegalArgumentException("The parameter for the route wasn't defined")
        ManageTicketScreen(
            mainViewModel = mainViewModel,
            param = param,
            mainParam = mainParam,
        ).ManageTicketComposeScreen(composer, 8)
    }
}

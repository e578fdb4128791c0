/*
 * Shows the associate-ticket screen. invoke decodes the JSON held under the entry's "param"
 * argument into AssociateTicketParam. It then builds AssociateTicketScreen from that param, the
 * main view model and the main param, and composes it.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import pt.sibs.android.mbway.mobileui.eventtickets.associateticket.AssociateTicketScreen
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.eventtickets.associateticket.AssociateTicketParam

object AssociateTicketDestinationLambda :
    Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        mainViewModel: MainComposeViewModel,
        mainParam: MainComposeParam,
        navBackEntry: NavBackStackEntry,
        composer: Composer,
        switchingKey: Int,
    ) {
        // A new Gson is created on every invoke, so each call parses the argument string again.
        val gson = Gson()
        // If the arguments are null or the "param" key is missing, the result is an
        // IllegalArgumentException.
        val param = gson.fromJson(
            navBackEntry.arguments?.getString("param"),
            AssociateTicketParam::class.java,
        ) ?: throw IllegalArgumentException("The parameter for the route wasn't defined")
        AssociateTicketScreen(
            mainViewModel = mainViewModel,
            param = param,
            mainParam = mainParam,
        ).AssociateTicketComposeScreen(composer, 8)
    }
}

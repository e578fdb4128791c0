/*
 * Shows the success screen after a ticket is associated. The entry's "param" argument is read as
 * JSON into AssociateTicketSuccessParam and passed, with the main view model and main param, to
 * AssociateTicketSuccessScreen.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import pt.sibs.android.mbway.mobileui.eventtickets.success.AssociateTicketSuccessScreen
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel
import pt.sibs.android.mbway.presentation.eventtickets.success.AssociateTicketSuccessParam

object AssociateTicketSuccessDestinationLambda :
    Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        mainViewModel: MainComposeViewModel,
        mainParam: MainComposeParam,
        navBackEntry: NavBackStackEntry,
        composer: Composer,
        switchingKey: Int,
    ) {
        val gson = Gson()
        // If the entry has no arguments or no "param" string, Gson returns null and this line
        // throws, so the route must always be opened with a param.
        val param = gson.fromJson(
            navBackEntry.arguments?.getString("param"),
            AssociateTicketSuccessParam::class.java,
        ) ?: throw IllegalArgumentException("The parameter for the route wasn't defined")
        AssociateTicketSuccessScreen(
            mainViewModel = mainViewModel,
            param = param,
            mainParam = mainParam,
        ).AssociateTicketSuccessComposeScreen(composer, 8)
    }
}

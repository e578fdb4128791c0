/*
 * Shows the listing filter screen, built from the main view model and main param alone. This route
 * parses no route argument, so it carries no param of its own.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import pt.sibs.android.mbway.mobileui.eventtickets.listing.filter.EventTicketsListingFilterScreen
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel

object EventTicketsListingFilterDestinationLambda :
    Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        mainViewModel: MainComposeViewModel,
        mainParam: MainComposeParam,
        navBackStack: NavBackStackEntry,
        composer: Composer,
        switchingKey: Int,
    ) {
        // The arguments are positional, with the view model first and then the main param.
        EventTicketsListingFilterScreen(mainViewModel, mainParam).EventTicketsListingFilterComposeScreen(
            composer,
            8
        )
    }
}

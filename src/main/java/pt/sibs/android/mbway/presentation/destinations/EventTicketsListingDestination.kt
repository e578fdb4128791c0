/*
 * Shows the event tickets listing for its route, with the main param second and the param decoded
 * from the back-stack entry third.
 */
package pt.sibs.android.mbway.presentation.destinations

import pt.sibs.android.mbway.mobileui.eventtickets.listing.EventTicketsListingScreen

object EventTicketsListingDestination : ScreenDestination("event_tickets_listing", { viewModel, param, backStackEntry ->
    EventTicketsListingScreen(mainViewModel = viewModel, param, backStackEntry.getParam()).EventTicketsListingComposeScreen()
})

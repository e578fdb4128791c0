/*
 * Registers the listing filter route; unlike the listing itself, its screen takes only the view
 * model and main param and never reads the entry.
 */
package pt.sibs.android.mbway.presentation.destinations

import pt.sibs.android.mbway.mobileui.eventtickets.listing.filter.EventTicketsListingFilterScreen

object EventTicketsListingFilterDestination : ScreenDestination("event_tickets_listing_filter", { viewModel, param, backStackEntry ->
    EventTicketsListingFilterScreen(mainViewModel = viewModel, mainParam = param).EventTicketsListingFilterComposeScreen()
})

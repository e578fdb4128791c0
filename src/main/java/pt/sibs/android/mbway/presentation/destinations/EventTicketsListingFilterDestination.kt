package pt.sibs.android.mbway.presentation.destinations

/**
 * Registered under "event_tickets_listing_filter". Its JSON param is set through setParam.
 */
object EventTicketsListingFilterDestination : ScreenDestination("event_tickets_listing_filter", { viewModel, param, backStackEntry ->
    EventTicketsListingFilterScreen(viewModel = viewModel, param, backStackEntry = backStackEntry)
})

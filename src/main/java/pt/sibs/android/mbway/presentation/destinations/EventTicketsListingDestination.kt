package pt.sibs.android.mbway.presentation.destinations

/**
 * Registered under "event_tickets_listing". The route name must stay distinct from the filter
 * route.
 */
object EventTicketsListingDestination : ScreenDestination("event_tickets_listing", { viewModel, param, backStackEntry ->
    EventTicketsListingScreen(viewModel = viewModel, param, backStackEntry = backStackEntry)
})

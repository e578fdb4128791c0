/*
 * Binds the traffic consent management route to its screen; a missing or null route param makes
 * getParam throw before the screen is built.
 */
package pt.sibs.android.mbway.presentation.destinations

import pt.sibs.android.mbway.mobileui.consent.traffic.ManageTrafficConsentScreen

object ManageTrafficConsentDestination : ScreenDestination("manage_traffic_consent", { viewModel, param, backStackEntry ->
    ManageTrafficConsentScreen(mainViewModel = viewModel, backStackEntry.getParam(), mainParam = param).ManageTrafficConsentComposeScreen()
})

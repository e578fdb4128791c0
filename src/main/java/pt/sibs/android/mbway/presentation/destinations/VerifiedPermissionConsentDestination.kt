/*
 * Binds the permission consent route to its screen, which needs a param decoded from the entry;
 * getParam throws when none is stored.
 */
package pt.sibs.android.mbway.presentation.destinations

import pt.sibs.android.mbway.mobileui.verified.consent.VerifiedPermissionConsentScreen

object VerifiedPermissionConsentDestination : ScreenDestination("verified_permission_consent", { viewModel, param, backStackEntry ->
    VerifiedPermissionConsentScreen(mainViewModel = viewModel, backStackEntry.getParam(), mainParam = param).VerifiedPermissionConsentComposeScreen()
})

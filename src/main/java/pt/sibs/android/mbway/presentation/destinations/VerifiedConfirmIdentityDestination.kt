/*
 * Binds the identity confirmation route to its screen; the screen's typed param comes from the
 * entry's JSON argument, and its absence throws.
 */
package pt.sibs.android.mbway.presentation.destinations

import pt.sibs.android.mbway.mobileui.verified.associate.VerifiedConfirmIdentityScreen

object VerifiedConfirmIdentityDestination: ScreenDestination("verified_confirm_identity", { viewModel, param, backstackEntry ->
    VerifiedConfirmIdentityScreen(mainViewModel = viewModel, backstackEntry.getParam(), mainParam = param).VerifiedConfirmIdentityComposableScreen()
})

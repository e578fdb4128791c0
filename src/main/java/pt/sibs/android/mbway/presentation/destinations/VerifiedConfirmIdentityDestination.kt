package pt.sibs.android.mbway.presentation.destinations

/**
 * Registered under "verified_confirm_identity". This route renders ConfirmIdentityScreen.
 */
object VerifiedConfirmIdentityDestination: ScreenDestination("verified_confirm_identity", { viewModel, param, backstackEntry ->
    ConfirmIdentityScreen(viewModel = viewModel, param, backstackEntry)
})

/*
 * Routes "verified_info" to its screen, passing a param decoded from the back-stack entry's JSON
 * argument.
 */
package pt.sibs.android.mbway.presentation.destinations

import pt.sibs.android.mbway.mobileui.verified.info.VerifiedInfoScreen

object VerifiedInfoDestination : ScreenDestination("verified_info", { viewModel, param, backstackEntry ->
    VerifiedInfoScreen(mainViewModel = viewModel, backstackEntry.getParam(), mainParam = param).VerifiedInfoComposeScreen()
})

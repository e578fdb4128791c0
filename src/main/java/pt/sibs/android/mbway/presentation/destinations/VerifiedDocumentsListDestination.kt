/*
 * Shows the documents list screen for its route, combining the shared view model and main param
 * with the param decoded from the entry.
 */
package pt.sibs.android.mbway.presentation.destinations

import pt.sibs.android.mbway.mobileui.verified.documentslist.VerifiedDocumentsListScreen

object VerifiedDocumentsListDestination : ScreenDestination("verified_documents_list", { viewModel, param, backStackEntry ->
    VerifiedDocumentsListScreen(mainViewModel = viewModel, backStackEntry.getParam(), mainParam = param).VerifiedDocumentsListComposableScreen()
})

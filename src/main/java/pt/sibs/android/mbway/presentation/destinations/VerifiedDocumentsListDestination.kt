package pt.sibs.android.mbway.presentation.destinations

/**
 * Registered under "verified_documents_list". This route renders DocumentsListScreen.
 */
object VerifiedDocumentsListDestination : ScreenDestination("verified_documents_list", { viewModel, param, backStackEntry ->
    DocumentsListScreen(viewModel = viewModel, param, backStackEntry)
})

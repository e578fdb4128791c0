package pt.sibs.android.mbway.presentation.destinations

/**
 * Registered under "create_bank_service". The lambda just forwards all three values.
 */
object CreateBankServiceDestination : ScreenDestination("create_bank_service", { viewModel, param, backstackEntry ->
    CreateBankServiceScreen(viewModel = viewModel, param, backstackEntry = backstackEntry)
})

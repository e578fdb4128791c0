/*
 * Maps "create_bank_service" to its screen, passing the main param positionally second and the
 * entry's decoded param third.
 */
package pt.sibs.android.mbway.presentation.destinations

import pt.sibs.android.mbway.mobileui.onboardingsca.createBankService.CreateBankServiceScreen

object CreateBankServiceDestination : ScreenDestination("create_bank_service", { viewModel, param, backstackEntry ->
    CreateBankServiceScreen(mainViewModel = viewModel, param, backstackEntry.getParam()).CreateBankServiceComposeScreen()
})

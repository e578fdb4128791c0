package pt.sibs.android.mbway.presentation.destinations

/**
 * Registered under "verified_info". The param travels as a JSON query value.
 */
object VerifiedInfoDestination : ScreenDestination("verified_info", { viewModel, param, backstackEntry ->
    VerifiedInfoScreen(viewModel = viewModel, param, backstackEntry)
})

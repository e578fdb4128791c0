/*
 * Holds the show-ticket-code destination as a Compose composable lambda wrapping
 * ShowTicketCodeDestinationLambda.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel

/**
 * The Int is the lambda's composition group key and false leaves it untracked; the cast gives the
 * five-argument function type.
 */
val showTicketCodeLambda: Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(
        1900606772,
        false,
        ShowTicketCodeDestinationLambda
    ) as Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit>

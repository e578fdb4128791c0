/*
 * Holds the ticket-association success destination as a Compose composable lambda wrapping
 * AssociateTicketSuccessDestinationLambda.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel

/**
 * The Int is the group key Compose stores for this lambda and false leaves it untracked; the cast
 * fixes the five-argument type.
 */
val associateTicketSuccessLambda: Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(
        1180375124,
        false,
        AssociateTicketSuccessDestinationLambda
    ) as Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit>

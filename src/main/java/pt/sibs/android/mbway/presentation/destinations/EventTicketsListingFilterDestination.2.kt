/*
 * Holds the event-tickets listing filter destination as a Compose composable lambda wrapping
 * EventTicketsListingFilterDestinationLambda.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel

/**
 * The Int is the lambda's composition group key and false leaves it untracked; the cast gives the
 * five-argument type.
 */
val eventTicketsListingFilterLambda: Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(
        532013280,
        false,
        EventTicketsListingFilterDestinationLambda
    ) as Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit>

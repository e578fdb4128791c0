/*
 * Holds the verified settings destination as a Compose composable lambda wrapping
 * VerifiedSettingsDestinationLambda.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel

/**
 * The Int is this lambda's composition group key and false leaves it untracked; the cast yields
 * the five-argument function type.
 */
val verifiedSettingsLambda: Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(
        -1644975468,
        false,
        VerifiedSettingsDestinationLambda

    ) as Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit>

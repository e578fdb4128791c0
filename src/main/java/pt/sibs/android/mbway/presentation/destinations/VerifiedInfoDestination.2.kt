/*
 * Holds the verified info destination as a Compose composable lambda wrapping
 * VerifiedInfoDestinationLambda.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel

/**
 * The Int is the lambda's composition group key and false leaves it untracked; the cast yields the
 * five-argument function type.
 */
val verifiedInfoLambda: Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(
        725943028,
        false,
        VerifiedInfoDestinationLambda,
    ) as Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit>

/*
 * Holds the verified onboarding destination as a Compose composable lambda wrapping
 * VerifiedOnboardingDestinationLambda.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel

/**
 * The Int is this lambda's composition group key and false leaves it untracked; the cast gives the
 * five-argument function type.
 */
val verifiedOnboardingLambda: Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(
        -1218252012,
        false,
        VerifiedOnboardingDestinationLambda

    ) as Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit>

/*
 * Holds the verified permission-consent destination as a Compose composable lambda wrapping
 * VerifiedPermissionConsentDestinationLambda.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel

/**
 * The Int is the lambda's composition group key and false leaves it untracked; the cast narrows it
 * to the five-argument type.
 */
val verifiedPermissionConsentLambda: Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(
        -1872795576,
        false,
        VerifiedPermissionConsentDestinationLambda

    ) as Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit>

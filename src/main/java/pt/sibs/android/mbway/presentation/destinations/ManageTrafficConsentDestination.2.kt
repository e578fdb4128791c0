/*
 * Holds the traffic-consent management destination as a Compose composable lambda wrapping
 * ManageTrafficConsentDestinationLambda.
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
val manageTrafficConsentLambda: Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(
        824480116,
        false,
        ManageTrafficConsentDestinationLambda,
    ) as Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit>

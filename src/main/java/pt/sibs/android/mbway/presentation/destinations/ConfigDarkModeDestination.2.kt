/*
 * Holds the dark-mode settings destination as a Compose composable lambda wrapping
 * ConfigDarkModeDestinationLambda.
 */
package pt.sibs.android.mbway.presentation.destinations

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import pt.sibs.android.mbway.presentation.compose.MainComposeParam
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel

/**
 * The Int is this lambda's composition group key and false leaves it untracked; the cast narrows
 * it to five arguments.
 */
val configDarkModeLambda: Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit> =
    composableLambdaInstance(
        -974069484,
        false,
        ConfigDarkModeDestinationLambda
    ) as Function5<MainComposeViewModel, MainComposeParam, NavBackStackEntry, Composer, Int, Unit>

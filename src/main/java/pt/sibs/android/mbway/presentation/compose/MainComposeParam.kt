package pt.sibs.android.mbway.presentation.compose

import android.content.Context
import androidx.navigation.NavHostController

/**
 * Holds the context and navigation controller used by the Compose screens.
 * @see [getMainComposeParamMock]
 */
data class MainComposeParam(
    val context: Context,
    val navHostController: NavHostController
)

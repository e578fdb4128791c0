package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.none

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.loading.LoadingScreen

internal object SetupVM {

    /**
     * Shows the loading view and calls [onShowed] once it has been composed.
     */
    @Composable
    internal fun ViewManager(
        onShowed: () -> Unit,
    ) {
        LoadingScreen()

        // The constant key runs this effect once on entering composition; recompositions never
        // call onShowed again.
        LaunchedEffect(null) {
            onShowed()
        }
    }
}

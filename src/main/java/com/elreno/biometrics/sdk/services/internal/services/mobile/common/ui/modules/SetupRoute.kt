package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.none.SetupVM

/**
 * Holds no screen state; it only forwards the click callback to SetupVM on each
 * composition.
 */
class SetupRoute(private val onClick: () -> Unit) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SetupVM.ViewManager(onClick)
    }

}

/*
 * Wraps MrzScanningVM's ViewManager as a navigation destination body, forwarding the activity held
 * by the route.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.mrzScanning.MrzScanningVM

/**
 * MRZ Scanning Route
 * @property activity as Activity
 -------------------------------------------------*/
class MrzScanningRoute(private val activity: Activity) {

    /**
     * Matches the scope-and-entry shape of a Navigation Compose destination, yet reads neither;
     * only the activity is passed along.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        MrzScanningVM.ViewManager(activity)
    }

}

/*
 * Wraps OcrScanningVM's ViewManager as a navigation destination body that receives the route's
 * activity.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.ocrScanning.OcrScanningVM

/**
 * Holds the activity so invoke needs only scope and entry, which go unused.
 */
class OcrScanningRoute(private val activity: Activity) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        OcrScanningVM.ViewManager(activity)
    }

}

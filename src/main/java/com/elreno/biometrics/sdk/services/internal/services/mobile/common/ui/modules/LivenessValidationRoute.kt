/*
 * Wraps LivenessValidationVM's view manager as a navigation destination body, handing it the
 * stored activity.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.validation.LivenessValidationVM

class LivenessValidationRoute(private val activity: Activity) {

    /**
     * Runs on each composition of the destination; the scope and entry parameters are not used.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        LivenessValidationVM.viewManager(activity)
    }

}

/*
 * Wraps LivenessRegistrationVM's view manager as a navigation destination body, passing it the
 * activity given at construction.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.registration.LivenessRegistrationVM

class LivenessRegistrationRoute(private val activity: Activity) {

    /**
     * Scope and entry go unread, so no route arguments reach the view manager.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        LivenessRegistrationVM.viewManager(activity)
    }

}

/*
 * Wraps OptionsSourcesVM's view manager as a navigation destination body, passing along the stored
 * activity.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.optionsSource.OptionsSourcesVM

class OptionsSourcesRoute(private val activity: Activity) {
    /**
     * Body runs on each composition; scope and entry are accepted but ignored.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        OptionsSourcesVM.viewManager(activity)
    }

}

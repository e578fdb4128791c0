/*
 * Wraps CmdVM's view manager as a navigation destination body, forwarding the held activity to it.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.cmd.CmdVM

/**
 * Keeps the activity from construction so invoke needs only navigation arguments.
 */
class CmdRoute(private val activity: Activity) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        CmdVM.viewManager(activity)
    }

}

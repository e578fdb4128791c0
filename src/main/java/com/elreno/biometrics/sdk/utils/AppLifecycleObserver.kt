package com.elreno.biometrics.sdk.utils

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.elreno.biometrics.xUtils.helpers.LogHelper
import java.lang.ref.WeakReference

/**
 * Logs when the process goes to the background or comes back while the flow's activity is up.
 */
class AppLifecycleObserver(activity: Activity) : DefaultLifecycleObserver {

    private val activityRef = WeakReference(activity)

    override fun onStart(owner: LifecycleOwner) {
        LogHelper.log("AppLifecycleObserver", "foreground: ${activityRef.get()?.localClassName}")
    }

    override fun onStop(owner: LifecycleOwner) {
        LogHelper.log("AppLifecycleObserver", "background: ${activityRef.get()?.localClassName}")
    }
}

/*
 * These are the caller's hooks: startValidation runs once camera permission is granted and reports
 * success through DoneListener.onDone, while onError and onDismiss relay screen actions.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.validation

import android.app.Activity

interface ValidationListener {

    interface DoneListener {
        fun onDone()
    }

    fun startValidation(
        activity: Activity,
        callback: DoneListener,
    )

    fun onError(msg: String?)

    fun onRetry()

    fun onDismiss()
}

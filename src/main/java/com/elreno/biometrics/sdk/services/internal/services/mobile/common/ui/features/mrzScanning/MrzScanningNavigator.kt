/*
 * Lets the running flow receive back, retry and error signals from the scanning UI and start the
 * scan.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.mrzScanning

import android.app.Activity

interface MrzScanningNavigator {
    fun interface DismissCallback {
        fun onCancel()
    }
    fun onBack()
    fun onRetry()
    /**
     * MrzScanningVM calls this only after the camera permission is granted, passing a new
     * CancelListener each time.
     */
    fun startScan(
        activity: Activity,
        dismissCallback: CancelListener,
    )

    fun onError(msg: String)
}

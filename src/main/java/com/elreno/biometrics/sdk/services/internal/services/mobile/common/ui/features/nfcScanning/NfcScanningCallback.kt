package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.nfcScanning

import android.app.Activity

/**
 * Host callback of the NFC reading screen, taken from its Start event.
 */
interface NfcScanningCallback {
    fun startReading(
        activity: Activity,
        text: String,
        onProgress: (Boolean, Int) -> Unit,
        onReadComplete: (Boolean, () -> Unit) -> Unit
    )
    fun onBack()
    fun onCancel()
    fun onComplete()
}

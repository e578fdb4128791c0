/*
 * Defines the host side of the OCR flow: the VM calls it to start scanning, finish, cancel or
 * report errors, and the running scan reports back through OcrScanningCallback.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.ocrScanning

import android.app.Activity

interface OcrScanningNavigator {

    fun onFinish()

    fun startOcr(view: Activity, handler: OcrScanningHandler)
    fun onCancel()
    fun onScanError(message: String)

    interface OcrScanningCallback {

        fun onOcrCompleted(success: Boolean, callback: () -> Unit)
        fun onCollectingData()
        fun onRetryRequired()

    }


}

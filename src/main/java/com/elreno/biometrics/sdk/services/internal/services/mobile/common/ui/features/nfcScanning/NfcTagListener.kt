/*
 * Adapts NfcReaderHub reader callbacks for the scanning screen. Tag detection and tag loss run the
 * supplied lambdas, and completion is forwarded to ScanningListener.onCompleted. The ready,
 * processing-info and cancelled callbacks do nothing.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.nfcScanning

import com.elreno.biometrics.sdk.processor.nfc.NfcReaderHub

internal class NfcTagListener(
    private val onDetected: () -> Unit,
    private val onLost: () -> Unit,
    private val listener: ScanningListener,
) : NfcReaderHub.NfcReaderCallback {
    override fun onReadyToStart() {}

    override fun onTagDetected() {
        onDetected.invoke()
    }

    override fun onTagLost() {
        onLost.invoke()
    }

    override fun onProcessingInfo(message: String, progress: Float) {}

    override fun onCancelled() {
    }

    override fun onCompleted() {
        listener.onCompleted()
    }

}

/*
 * Receives progress from the OCR run started by the navigator and feeds it back into the
 * OcrScanningVM singleton, either as a direct state change or as an event.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.ocrScanning

import com.elreno.biometrics.xUtils.helpers.LogHelper

class OcrScanningHandler : OcrScanningNavigator.OcrScanningCallback {

    override fun onOcrCompleted(success: Boolean, onCompleted: () -> Unit) {
        LogHelper.log(TAG, "OCR completed with success :: $success")
        onCompleted()
    }

    override fun onCollectingData() {
        LogHelper.log(TAG, "onCollectingData")
        OcrScanningVM.updateState(State(OcrResourceState.LoadingState))
    }

    override fun onRetryRequired() {
        LogHelper.log(TAG, "onRetryRequired")
        OcrScanningVM.sendEvent(OcrScanningEvent.ResetEvent)
    }

    private companion object {
        /**
         * Uses the same tag as the VM, so the handler's log lines appear under the VM's tag.
         */
        const val TAG = "OcrScanningVM"
    }
}

/*
 * Adapts the NFC reading screen to IdentificationUiListener. Calls into the listener run through
 * controller.runAsync, and answers back to the screen run through controller.runOnUi. startReading
 * hands the listener wrapped callbacks for progress, back, cancel and completion.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController

import android.app.Activity
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.nfcScanning.NfcScanningCallback
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.IdentificationUiListener

/**
 * Bridges the NFC reading screen to IdentificationUiListener. Progress and completion go back to
 * the screen through runOnUi.
 */
class NfcScanningCallbackImpl(
    private val controller: UiControllerImpl,
    private val uiCallbacks: IdentificationUiListener
) : NfcScanningCallback {

    override fun startReading(
        activity: Activity,
        text: String,
        onProgress: (Boolean, Int) -> Unit,
        onReadComplete: (Boolean, () -> Unit) -> Unit
    ) = controller.runAsync {
        // The arguments are activity, text, progress, back, cancel and completion. Back and cancel
        // first hop to the UI thread and then call this class's own onBack and onCancel, which go
        // off it again. On completion, onReadComplete runs on the UI thread, and the done action
        // it receives runs the listener's onDone through runAsync.
        uiCallbacks.showIdentification(
            activity,
            text,
            { reading, percent -> controller.runOnUi { onProgress(reading, percent) } },
            { controller.runOnUi { onBack() } },
            { controller.runOnUi { onCancel() } },
            { success, onDone -> controller.runOnUi { onReadComplete(success) { controller.runAsync { onDone() } } } }
        )
    }

    /**
     * onBack and onCancel both end in onCancelled, so the listener cannot tell them apart.
     */
    override fun onBack() =
        controller.runAsync { uiCallbacks.onCancelled() }

    override fun onCancel() =
        controller.runAsync { uiCallbacks.onCancelled() }

    /**
     * A finished read is reported as onReady.
     */
    override fun onComplete() =
        controller.runAsync { uiCallbacks.onReady() }
}

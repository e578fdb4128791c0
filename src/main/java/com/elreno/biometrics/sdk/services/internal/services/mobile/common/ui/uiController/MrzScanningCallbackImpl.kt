/*
 * Adapts the MRZ scanning screen's navigator calls to DialogUiListener, and runs every listener
 * call off the UI thread through controller.runAsync. startScan opens the dialog and gives it a
 * dismiss action that returns to the UI thread before cancelling on the scan screen. Back is
 * reported as cancelled, retry as ready and errors as an XSdkError.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController

import android.app.Activity
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.mrzScanning.CancelListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.mrzScanning.MrzScanningNavigator
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.DialogUiListener

/**
 * Bridges the MRZ scanning screen to DialogUiListener. The scan's dismissal comes back to the
 * screen through runOnUi.
 */
class MrzScanningCallbackImpl(
    private val controller: UiControllerImpl,
    private val uiCallbacks: DialogUiListener
) : MrzScanningNavigator {

    override fun startScan(activity: Activity, dismissCallback: CancelListener) =
        controller.runAsync {
            // The lambda is the dialog's dismiss action. It moves back to the UI thread because
            // dismissCallback acts on the screen.
            uiCallbacks.showDialog(activity) { controller.runOnUi { dismissCallback.onCancel() } }
        }

    /**
     * Going back ends the scan as cancelled for the listener.
     */
    override fun onBack() =
        controller.runAsync { uiCallbacks.onCancelled() }

    override fun onRetry() =
        controller.runAsync { uiCallbacks.onReady() }

    /**
     * The message is wrapped with one fixed error code, so every scanning error reaches the
     * listener with the same code and differs only in text.
     */
    override fun onError(msg: String) =
        controller.runAsync { uiCallbacks.onError(XSdkError("ERR:MID:BIO.GENERIC", msg)) }
}

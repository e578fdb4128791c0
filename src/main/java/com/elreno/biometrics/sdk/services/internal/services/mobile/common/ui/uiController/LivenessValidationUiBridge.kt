/*
 * Adapts validation screen events into calls on a ScreenUiListener, each made inside
 * uiController.runAsync. Only startValidation sends anything back to the screen: the host's
 * completion lambda goes through uiController.runOnUi before it reaches the screen's DoneListener.
 * The two directions therefore use different UiControllerImpl entry points. Retry, error and
 * dismiss map one-to-one onto onReady, onError and onCancelled.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController

import android.app.Activity
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.validation.ValidationListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.validation.ValidationListener.DoneListener as ValidationDoneCallback
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.ScreenUiListener

/**
 * Forwards liveness validation events to the host's screen listener and
 * routes the host's completion back to the validation screen.
 */
internal class LivenessValidationUiBridge(
    private val uiController: UiControllerImpl,
    private val screenListener: ScreenUiListener
) : ValidationListener {

    override fun startValidation(view: Activity, controller: ValidationDoneCallback) {
        uiController.runAsync {
            screenListener.showScreen(view) {
                // onDone runs only when the host invokes the lambda given to showScreen, and then
                // through runOnUi.
                uiController.runOnUi {
                    controller.onDone()
                }
            }
        }
    }

    override fun onRetry() {
        uiController.runAsync {
            screenListener.onReady()
        }
    }

    override fun onError(msg: String?) {
        uiController.runAsync {
            // Any message is put under a generic biometric error code, and orEmpty keeps a null
            // msg out of XSdkError.
            screenListener.onError(XSdkError("ERR:MID:BIO.GENERIC", msg.orEmpty()))
        }
    }

    override fun onDismiss() {
        uiController.runAsync {
            screenListener.onCancelled()
        }
    }

}

/*
 * Routes the liveness validation flow's events to a ScreenUiListener. startValidation opens the
 * screen for the given Activity. Dismissing that screen calls DoneListener.onDone through
 * controller.runOnUi. onRetry maps to onReady and onDismiss maps to onCancelled. A null error
 * message becomes an empty string before the XSdkError is built, so the listener always receives a
 * non-null message.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController

import android.app.Activity
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.validation.ValidationListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.ScreenUiListener

/**
 * Bridges ValidationListener to ScreenUiListener, and each call is forwarded through
 * controller.runAsync. onRetry reports onFinished. Every error gets the same generic code and
 * keeps the message.
 */
internal class LivenessValidationCallback(
    private val controller: UiControllerImpl,
    private val uiCallbacks: ScreenUiListener
) : ValidationListener {

    // from ValidationListener
    // ------------------------------------------------------------------------------
    override fun startValidation(
        view: Activity,
        controller: ValidationListener.DoneListener
    ) =
        this@LivenessValidationCallback.controller.runAsync {
            // The DoneListener parameter is also named controller and hides the property, which is
            // why the qualified this is used. Without it, runOnUi would be looked up on the
            // DoneListener instead of on UiControllerImpl.
            uiCallbacks.showScreen(view, onDismiss = { this@LivenessValidationCallback.controller.runOnUi { controller.onDone() } })
        }

    // from ValidationListener
    // ------------------------------------------------------------------------------
    override fun onRetry() =
        controller.runAsync { uiCallbacks.onReady() }

    // from ValidationListener
    // ------------------------------------------------------------------------------
    override fun onError(msg: String?) =
        controller.runAsync { uiCallbacks.onError(XSdkError("ERR:MID:BIO.GENERIC", msg.orEmpty())) }

    // from ValidationListener
    // ------------------------------------------------------------------------------
    override fun onDismiss() =
        controller.runAsync { uiCallbacks.onCancelled() }
}

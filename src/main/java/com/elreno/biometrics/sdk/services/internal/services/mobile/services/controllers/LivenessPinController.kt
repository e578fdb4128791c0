/*
 * Checks a PIN entered on the liveness confirmation screen by sending it, as the key, through a
 * KeyedCallbackDispatcher and reporting the verdict back to the screen. The reply's success flag,
 * PIN-error flag and completion callback are logged and passed on unchanged. Readiness and
 * cancellation both reach the cancel handler, and errors reach the error handler.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers

import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.core.common.ConfirmListener
import com.elreno.biometrics.sdk.services.internal.services.core.common.KeyedCallbackDispatcher
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.ConfirmationUiListener
import com.elreno.biometrics.xUtils.helpers.LogHelper

internal class LivenessPinController(
    private val dispatcher: KeyedCallbackDispatcher,
    private val errorHandler: (XSdkError) -> Unit,
    private val cancelHandler: () -> Unit
): ConfirmationUiListener {

    override fun showConfirmation(
        pin: String,
        onPinValidated : (Boolean, Boolean, onCompletedCallback: () -> Unit) -> Unit
    ) {
        // onPinValidated is called only from this listener, so the screen gets no verdict until
        // the dispatcher answers for this PIN key.
        dispatcher.dispatchKeyed(
            key = pin,
            listener = object : ConfirmListener{
                override fun onConfirm(
                    isSuccess: Boolean,
                    isPinError: Boolean,
                    onCompletedCallback: () -> Unit
                ) {
                    LogHelper.log("LivenessPINController", "onPinResult() isSuccess : $isSuccess and isPINError : $isPinError")
                    onPinValidated(isSuccess, isPinError, onCompletedCallback)
                }
            }
        )
    }

    override fun onReady() {
        cancelHandler()
    }

    override fun onCancelled() {
        cancelHandler()
    }

    override fun onError(error: XSdkError) {
        errorHandler(error)
    }
}

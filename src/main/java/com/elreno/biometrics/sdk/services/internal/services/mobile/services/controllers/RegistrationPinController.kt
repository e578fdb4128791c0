/*
 * Sends a PIN from the registration prompt to the native layer for the liveness step and tells the
 * prompt whether it was accepted. The request carries a fixed service path, the
 * RegistrationService's contextBlob and that service's request object as the executor listener.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers

import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.core.common.ConfirmListener
import com.elreno.biometrics.sdk.services.internal.services.core.common.NativeExecutor
import com.elreno.biometrics.sdk.services.internal.services.core.services.registration.RegistrationService
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.PromptUiListener

internal class RegistrationPinController(
    private val registrationService : RegistrationService,
    private val onError: (XSdkError) -> Unit,
    private val onCancelled: () -> Unit
): PromptUiListener {

    override fun showPrompt(
        pin: String,
        isPinBlocked: Boolean,
        onPinValidated: (Boolean, () -> Unit) -> Unit
    ) {
       // isPinBlocked is sent as the retried flag, and the reply's isPinError is dropped, so the
       // prompt sees only success plus the completion callback.
       NativeExecutor.setLivenessPinData(
           serviceURI = "midbiometrics/sdk/registration/liveness/pin",
           contextBlob = registrationService.contextBlob,
           pin = pin,
           retried = isPinBlocked,
           confirmListener = object : ConfirmListener{
               override fun onConfirm(
                   isSuccess: Boolean,
                   isPinError: Boolean,
                   onCompletedCallback: () -> Unit
               ) {
                   onPinValidated(isSuccess, onCompletedCallback)
               }
           },
           nativeExecutorListener = registrationService.request

       )

    }

    /**
     * Readiness and cancellation both call the onCancelled handler.
     */
    override fun onReady() {
        onCancelled.invoke()
    }

    /**
     * onCancelled.invoke() resolves to the constructor's function property, not this method, so it
     * does not recurse.
     */
    override fun onCancelled() {
        onCancelled.invoke()
    }

    override fun onError(error: XSdkError) {
        onError.invoke(error)
    }

}

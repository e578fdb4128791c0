/*
 * Sends a PIN entered on the liveness PIN screen back to the native registration flow.
 * dispatchKeyed passes the PIN, this step's contextBlob and the screen's ConfirmListener to
 * NativeExecutor under the registration PIN service URI, with CoreRegistrationRequest as listener,
 * so the native reply returns to that request.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.services.registration

import com.elreno.biometrics.sdk.services.internal.services.core.common.KeyedCallbackDispatcher
import com.elreno.biometrics.sdk.services.internal.services.core.common.NativeExecutor
import com.elreno.biometrics.sdk.services.internal.services.core.common.ConfirmListener

class LivenessPinDispatcher(
    private val contextBlob: String,
    private val request: CoreRegistrationRequest
) : KeyedCallbackDispatcher {

    /**
     * retried is always false here, whatever the native flag was. The callback may be null.
     */
    override fun dispatchKeyed(pin: String, callback: ConfirmListener?) {
        NativeExecutor.setLivenessPinData(
            serviceURI = "midbiometrics/sdk/registration/liveness/pin",
            contextBlob = contextBlob,
            pin = pin,
            retried = false,
            confirmListener = callback,
            nativeExecutorListener = request
        )
    }
}

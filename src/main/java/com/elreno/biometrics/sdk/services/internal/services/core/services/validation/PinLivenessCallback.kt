/*
 * Sends a PIN entered during liveness to the native executor. Along with it go a fixed string, the
 * contextBlob captured when the PIN step began, a false flag and the optional confirm listener, so
 * answers come back to the owning executor.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.services.validation

import com.elreno.biometrics.sdk.services.internal.services.core.common.KeyedCallbackDispatcher
import com.elreno.biometrics.sdk.services.internal.services.core.common.NativeExecutor
import com.elreno.biometrics.sdk.services.internal.services.core.common.ConfirmListener

internal class PinLivenessCallback(
    private val contextBlob: String,
    private val executor: NativeValidationExecutor
): KeyedCallbackDispatcher {
    override fun dispatchKeyed(pin: String, resultCallback: ConfirmListener?) {
        NativeExecutor.setLivenessPinData(
            "midbiometrics/sdk/validation/liveness/pin",
            contextBlob,
            pin,
            false,
            resultCallback,
            executor
        )
    }
}

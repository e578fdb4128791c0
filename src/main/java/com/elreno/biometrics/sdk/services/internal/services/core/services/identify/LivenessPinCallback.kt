/*
 * Sends an entered PIN to native code. The context blob stored at construction is passed to
 * NativeExecutor.setLivenessPinData together with the PIN. The identify listener is also passed,
 * so the native result returns to it.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.services.identify

import com.elreno.biometrics.sdk.services.internal.services.core.common.KeyedCallbackDispatcher
import com.elreno.biometrics.sdk.services.internal.services.core.common.NativeExecutor
import com.elreno.biometrics.sdk.services.internal.services.core.common.ConfirmListener

internal class LivenessPinCallback(private val contextBlob: String,
                                   private val executor: NativeExecutorCallbackListener) : KeyedCallbackDispatcher {

    /**
     * The path and the false argument are the same for every PIN. pinResultCallback may be null
     * and is passed on unchanged.
     */
    override fun dispatchKeyed(pin: String, pinResultCallback: ConfirmListener?) {
        NativeExecutor.setLivenessPinData(
            "midbiometrics/sdk/identify/liveness/pin",
            contextBlob,
            pin,
            false,
            pinResultCallback,
            executor
        )
    }

}

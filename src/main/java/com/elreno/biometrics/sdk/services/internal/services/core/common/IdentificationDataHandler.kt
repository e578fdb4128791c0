/*
 * Adapts a CMD data callback and a native callback listener into a function of one untyped
 * response, so it can be passed where a (Any?) -> Unit handler is expected.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.common

import com.elreno.biometrics.sdk.domain.inner.model.SetIdentificationDataResponse
import com.elreno.biometrics.sdk.services.internal.services.core.services.common.DefaultNativeCallbackListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.CmdDataCallback

class IdentificationDataHandler(
    val cmdCallback: CmdDataCallback,
    val callbackListener: DefaultNativeCallbackListener
) : (Any?) -> Unit {

    /**
     * Casts without checking, so a null or any other response type fails at the cast before
     * processing starts. The CMD callback is handed over as the identification result callback.
     */
    override fun invoke(response: Any?) {
        NativeExecutor.processIdentificationDataResponse(
            response = response as SetIdentificationDataResponse,
            identificationResultCallback = cmdCallback,
            nativeExecutorListener = callbackListener
        )
    }
}

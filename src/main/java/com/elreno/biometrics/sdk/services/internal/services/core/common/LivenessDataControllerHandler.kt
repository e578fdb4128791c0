/*
 * Adapts a liveness result forwarder and the native callback listener into a handler for one
 * untyped response.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.common

import com.elreno.biometrics.sdk.domain.inner.model.SetLivenessDataResponse
import com.elreno.biometrics.sdk.services.internal.services.core.services.common.DefaultNativeCallbackListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.LivenessResultForwarder

class LivenessDataControllerHandler(
    val forwarder: LivenessResultForwarder,
    val listener: DefaultNativeCallbackListener
) : (Any?) -> Unit {

    /**
     * The forwarder fills the liveness listener slot and the native listener fills the executor
     * slot. A response that is not a SetLivenessDataResponse fails at the cast.
     */
    override fun invoke(response: Any?) {
        NativeExecutor.processLivenessDataResponse(
            response = response as SetLivenessDataResponse,
            livenessListener = forwarder,
            livenessExecutorListener = listener
        )
    }
}

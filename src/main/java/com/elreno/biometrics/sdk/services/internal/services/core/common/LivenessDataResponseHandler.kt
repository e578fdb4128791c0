/*
 * Handles liveness data responses on the identify path, with a liveness listener and an identify
 * callback listener.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.common

import com.elreno.biometrics.sdk.domain.inner.model.SetLivenessDataResponse
import com.elreno.biometrics.sdk.services.internal.services.core.services.identify.NativeExecutorCallbackListener

class LivenessDataResponseHandler(
    val livenessListener: LivenessListener,
    val identifyListener: NativeExecutorCallbackListener,
) : (Any?) -> Unit {

    /**
     * The identify listener fills the executor listener slot of the shared liveness processing. A
     * wrong response type fails at the cast.
     */
    override fun invoke(response: Any?) {
        NativeExecutor.processLivenessDataResponse(
            response = response as SetLivenessDataResponse,
            livenessListener = livenessListener,
            livenessExecutorListener = identifyListener
        )
    }
}

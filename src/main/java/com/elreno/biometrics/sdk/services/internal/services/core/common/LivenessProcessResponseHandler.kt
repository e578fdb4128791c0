/*
 * Adapts a message listener and the native callback listener into a handler for one untyped
 * response.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.common

import com.elreno.biometrics.sdk.domain.inner.model.LivenessProcessResponse
import com.elreno.biometrics.sdk.services.internal.services.core.services.common.DefaultNativeCallbackListener

class LivenessProcessResponseHandler(
    val messageListener: MessageListener,
    val listener: DefaultNativeCallbackListener
) : (Any?) -> Unit {

    /**
     * Casts to LivenessProcessResponse, so a null or other type fails. The message listener and
     * executor listener are then passed on separately.
     */
    override fun invoke(response: Any?) {
        NativeExecutor.processLivenessProcessResponse(
            response = response as LivenessProcessResponse,
            messageListener = messageListener,
            executorListener = listener
        )
    }
}

/*
 * Casts an untyped response to IdentifyResponse and passes it, with the stored identify listener,
 * to processIdentifyResponse. A wrong type fails at the cast.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.common

import com.elreno.biometrics.sdk.domain.inner.model.IdentifyResponse
import com.elreno.biometrics.sdk.services.internal.services.core.services.identify.NativeExecutorCallbackListener

class IdentifyResponseHandler(
    val identifyService: NativeExecutorCallbackListener
) : (Any?) -> Unit {

    override fun invoke(response: Any?) {
        NativeExecutor.processIdentifyResponse(response as IdentifyResponse, identifyService)
    }
}

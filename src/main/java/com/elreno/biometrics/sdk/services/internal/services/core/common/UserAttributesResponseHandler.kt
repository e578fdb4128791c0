/*
 * Casts an untyped response to UserAttributesResponse and passes it to processAttributesResponse
 * with the stored attributes listener. A wrong type fails at the cast.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.common

import com.elreno.biometrics.sdk.domain.inner.model.UserAttributesResponse
import com.elreno.biometrics.sdk.services.internal.services.core.services.attributes.AttributesCallbackListener

class UserAttributesResponseHandler(
    val manager: AttributesCallbackListener
) : (Any?) -> Unit {

    override fun invoke(response: Any?) {
        NativeExecutor.processAttributesResponse(
            response as UserAttributesResponse,
            listener = manager
        )
    }
}

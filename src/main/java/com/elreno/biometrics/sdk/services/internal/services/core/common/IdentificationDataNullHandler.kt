/*
 * Handles identification data responses when there is no result callback at all.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.common

import com.elreno.biometrics.sdk.domain.inner.model.SetIdentificationDataResponse
import com.elreno.biometrics.sdk.services.internal.services.core.services.common.DefaultNativeCallbackListener

class IdentificationDataNullHandler(
    val listener: DefaultNativeCallbackListener
) : (Any?) -> Unit {

    override fun invoke(response: Any?) {
        // Passes null as the identification result callback, so only the native listener is
        // supplied. A response of the wrong type fails at the cast.
        NativeExecutor.processIdentificationDataResponse(
            response = response as SetIdentificationDataResponse,
            identificationResultCallback = null,
            nativeExecutorListener = listener
        )
    }
}

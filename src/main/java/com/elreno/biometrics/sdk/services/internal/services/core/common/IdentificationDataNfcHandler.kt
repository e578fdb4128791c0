/*
 * Bundles a ResultListener used for NFC with the native callback listener, as a handler of one
 * untyped response.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.common

import com.elreno.biometrics.sdk.domain.inner.model.SetIdentificationDataResponse
import com.elreno.biometrics.sdk.services.internal.services.core.services.common.DefaultNativeCallbackListener

class IdentificationDataNfcHandler(
    val nfcCallback: ResultListener,
    val callbackListener: DefaultNativeCallbackListener
) : (Any?) -> Unit {

    /**
     * A response that is not a SetIdentificationDataResponse, or is null, fails at the cast.
     * Otherwise the NFC listener is passed as the result callback.
     */
    override fun invoke(response: Any?) {
        NativeExecutor.processIdentificationDataResponse(
            response = response as SetIdentificationDataResponse,
            identificationResultCallback = nfcCallback,
            nativeExecutorListener = callbackListener
        )
    }
}

/*
 * Pairs a ResultListener for the combined NFC and OCR path with the native callback listener, as a
 * single-argument response handler.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.common

import com.elreno.biometrics.sdk.domain.inner.model.SetIdentificationDataResponse
import com.elreno.biometrics.sdk.services.internal.services.core.services.common.DefaultNativeCallbackListener

class IdentificationDataNfcOcrHandler(
    val nfcOcrCallback: ResultListener,
    val callbackListener: DefaultNativeCallbackListener
) : (Any?) -> Unit {

    /**
     * Uses the same shared processing as the other identification data handlers. Only the callback
     * passed in differs, and any response that is not a SetIdentificationDataResponse fails at the
     * cast.
     */
    override fun invoke(response: Any?) {
        NativeExecutor.processIdentificationDataResponse(
            response = response as SetIdentificationDataResponse,
            identificationResultCallback = nfcOcrCallback,
            nativeExecutorListener = callbackListener
        )
    }
}

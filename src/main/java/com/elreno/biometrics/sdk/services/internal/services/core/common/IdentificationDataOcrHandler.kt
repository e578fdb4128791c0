/*
 * Wraps an OcrDataCallback and the native callback listener into a handler for one untyped
 * response.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.common

import com.elreno.biometrics.sdk.domain.inner.model.SetIdentificationDataResponse
import com.elreno.biometrics.sdk.services.internal.services.core.services.common.DefaultNativeCallbackListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.OcrDataCallback

class IdentificationDataOcrHandler(
    val ocrCallback: OcrDataCallback,
    val callbackListener: DefaultNativeCallbackListener
) : (Any?) -> Unit {

    /**
     * Casts the response to SetIdentificationDataResponse, failing on null or any other type. It
     * then hands the OCR callback to the shared identification data processing as the result
     * callback.
     */
    override fun invoke(response: Any?) {
        NativeExecutor.processIdentificationDataResponse(
            response = response as SetIdentificationDataResponse,
            identificationResultCallback = ocrCallback,
            nativeExecutorListener = callbackListener
        )
    }
}

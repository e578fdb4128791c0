/*
 * Turns the dispatcher's ResultListener reply for OCR data into the attributes flow's result and
 * error lambdas.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers

import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.core.common.ResultListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.SdkErrorCode
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorMapper

class OcrDataCallback(
    private val onResult: (Boolean, () -> Unit) -> Unit,
    private val onError: (error: XSdkError) -> Unit) : ResultListener {
    /**
     * The flag and completion callback pass through as is; onCompleted is handed on, not called
     * here.
     */
    override fun onCallbackResult(result: Boolean, onCompleted: () -> Unit) {
        onResult.invoke(result, onCompleted)
    }

    /**
     * result and statusCode are discarded, so every integer result becomes a GENERIC_ERROR
     * processor error.
     */
    override fun onIntResult(result: Boolean, statusCode: Int) {
        onError.invoke(ErrorMapper.genericProcessorError(SdkErrorCode.GENERIC_ERROR))
    }
}

/*
 * Checks an OCR result from IdCardExecutor before passing it to an OcrListener, together with the
 * IdentificationSource fixed at construction. A front image is always required, and a back image
 * is required for every type except CardType.PP. A failed check becomes an OCR_SCANNING_GENERIC
 * processor error sent through this class's own onError, so it is logged and forwarded like any
 * executor error. Cancellation is forwarded as is.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.identification

import com.elreno.biometrics.sdk.domain.inner.model.OCRData
import com.elreno.biometrics.sdk.domain.inner.model.OCRDocType
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.processor.common.model.CardType
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.processor.mrz.model.DocumentOcrData
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorCode
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorMapper
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.identification.IdCardExecutor
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.OcrListener
import com.elreno.biometrics.xUtils.helpers.LogHelper

private const val TAG = "IdentificationManager.IdCardExecutor.CallbackListener"

internal class OcrScanListener(private val listener: OcrListener, private val source: IdentificationSource) : IdCardExecutor.OcrMrzCallback {

    override fun onCancelled() {
        LogHelper.log(TAG, "onCancelled()")
        listener.onCancelled()
    }

    override fun onOcrMrzResult(result: DocumentOcrData) {
        LogHelper.log(TAG, "onOCRScanComplete data -> $result")

        if (result.photoFront.isEmpty()) {
            LogHelper.log(TAG, "Missing required document image front")
            onError(ErrorMapper.genericProcessorError(ErrorCode.OCR_SCANNING_GENERIC))
            return
        }

        // For example, a PP result with a null photoBack passes here and gets an empty back image
        // below, while any other type with a null or empty back is rejected.
        if (result.type != CardType.PP && result.photoBack.isNullOrEmpty()) {
            LogHelper.log(TAG, "Missing required document image back with document type ${result.type}")
            onError(ErrorMapper.genericProcessorError(ErrorCode.OCR_SCANNING_GENERIC))
            return
        }

        // The document type is looked up by result.type.value(), not by its name.
        val data = OCRData(result.photoFront, result.photoBack ?: "",
            OCRDocType.fromValue(result.type.value()))

        listener.onOcrDataReady(source, data)
    }

    override fun onError(error: XSdkError) {
        LogHelper.log(TAG, "onError(...) # ${error.code} # ${error.message}")
        listener.onError(error)
    }
}

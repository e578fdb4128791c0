/*
 * Turns IdCardExecutor's combined OCR and MRZ result into the two models that a
 * DocumentController.DocumentListener expects, and relays cancellation and errors with a log line
 * for each. The listener's onCancel is a function value and is invoked directly, not called as an
 * interface method.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.identification

import com.elreno.biometrics.sdk.domain.inner.model.IdCardData
import com.elreno.biometrics.sdk.domain.inner.model.OCRData
import com.elreno.biometrics.sdk.domain.inner.model.OCRDocType
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.processor.mrz.model.DocumentOcrData
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.identification.IdCardExecutor
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.DocumentController
import com.elreno.biometrics.xUtils.helpers.LogHelper

private const val TAG = "IdentificationManager.IdCardExecutor.CallbackListener"

class IdCardOcrListener(private val listener: DocumentController.DocumentListener) : IdCardExecutor.OcrMrzCallback {

    override fun onCancelled() {
        LogHelper.log(TAG, "onCancelled()")
        listener.onCancel.invoke()
    }

    override fun onOcrMrzResult(result: DocumentOcrData) {
        val mrz = IdCardData(result.mrz, result.passcode)
        // A null back image becomes an empty string, and the document type is looked up from
        // result.type.name. Unlike OcrScanListener, this class makes no image checks.
        val ocr = OCRData(result.photoFront, result.photoBack ?: "", OCRDocType.fromValue(result.type.name))

        listener.onDataReady(mrz, ocr)
    }

    override fun onError(error: XSdkError) {
        LogHelper.log(TAG, "onError(...) # ${error.code} # ${error.message}")
        listener.onError(error)
    }
}

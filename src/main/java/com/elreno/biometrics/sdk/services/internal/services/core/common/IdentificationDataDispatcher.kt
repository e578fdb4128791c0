/*
 * Declares how collected document data is handed on, with each call tagged by its identification
 * source. OCR data reports back through an OcrDataCallback. ID card data, alone or combined with
 * OCR data, reports through a ResultListener. NFC takes the raw source names and its config but no
 * callback.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.common

import com.elreno.biometrics.sdk.domain.inner.model.IdCardData
import com.elreno.biometrics.sdk.domain.inner.model.NFCConfig
import com.elreno.biometrics.sdk.domain.inner.model.OCRData
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.CmdDataCallback
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.OcrDataCallback

/**
 * Dispatches document data-collection callbacks (OCR, ID card, NFC).
 */
interface IdentificationDataDispatcher {

    fun dispatchOcr(source: IdentificationSource, ocrData: OCRData, callback: OcrDataCallback)
    fun dispatchIdCard(source: IdentificationSource, idCardData: IdCardData, callback: ResultListener)
    fun dispatchOcrWithIdCard(source: IdentificationSource, ocrData: OCRData, idCardData: IdCardData, callback: ResultListener)
    fun dispatchNfc(source: IdentificationSource, sources: List<String>, config: NFCConfig)
    /**
     * Takes only the context blob and reports through a CmdDataCallback.
     */
    fun dispatchResult(contextBlob: String, callback: CmdDataCallback)
}

/*
 * Implements IdentificationDataDispatcher by passing each user choice or piece of captured data to
 * NativeExecutor. Every call uses the same attributes path, together with the contextBlob and
 * executor fixed at construction. dispatchNfc picks a branch by source. CMD goes straight to
 * NativeExecutor, while the NFC and OCR branches call back into the executor's onNfc or onOcr,
 * which ask ReadAttributesManager to read and build a new manager for the same blob. The other
 * dispatch methods forward the collected data together with the caller's result listener.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.services.attributes

import com.elreno.biometrics.sdk.domain.inner.model.IdCardData
import com.elreno.biometrics.sdk.domain.inner.model.NFCConfig
import com.elreno.biometrics.sdk.domain.inner.model.OCRData
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.processor.common.model.ReadAddressConfig
import com.elreno.biometrics.sdk.services.internal.services.core.common.IdentificationDataDispatcher
import com.elreno.biometrics.sdk.services.internal.services.core.common.NativeExecutor
import com.elreno.biometrics.sdk.services.internal.services.core.common.ResultListener
import com.elreno.biometrics.sdk.services.internal.services.core.common.helpers.IdentificationSourceHelper
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.MobileErrorCode
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorMapper
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.CmdDataCallback
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.OcrDataCallback
import com.elreno.biometrics.xUtils.helpers.LogHelper

class NativeAttributesManager (
    private val contextBlob: String,
    private val nativeExecutor: NativeReadAttributesExecutor
) : IdentificationDataDispatcher {

    // Routes the chosen source to the CMD request, the NFC reader or the OCR reader
    override fun dispatchNfc(
        source: IdentificationSource,
        attributes: List<String>,
        nfcConfig: NFCConfig
    ) {
        // The three groups do not overlap, so the order of these checks does not change which
        // branch runs.
        when  {
            IdentificationSourceHelper.isCmd(source) ->
                NativeExecutor.setIdentificationSource(GET_ATTRIBUTES_PATH, source, contextBlob, nativeExecutor)
            // Null config flags fall back to false. For example, readAddressRequired null with
            // allowSkipReadAddress true yields ReadAddressConfig(false, true).
            IdentificationSourceHelper.isNfc(source) ->
                nativeExecutor.onNfc(
                    source,
                    attributes,
                    nfcConfig.requireDocImages ?: false,
                    ReadAddressConfig(
                        nfcConfig.readAddressRequired ?: false,
                        nfcConfig.allowSkipReadAddress ?: false
                    ),
                    contextBlob
                )
            // The OCR branch still reads justCaptureImages from the NFC config object, and a null
            // value means false.
            IdentificationSourceHelper.isOcr(source) ->
                nativeExecutor.onOcr(
                    source, attributes, nfcConfig.justCaptureImages ?: false, contextBlob
                )
            else -> {
                // This branch runs for any source outside the helper's three groups. The error
                // goes to the executor's onError, which passes it to
                // ReadAttributesManager.handleError.
                LogHelper.log("NativeReadIdentificationAttributesManager", "Invalid source: NOT IMPLEMENTED.")
                nativeExecutor.onError(ErrorMapper.genericProcessorError(MobileErrorCode.GENERIC_ERROR))
            }
        }
    }

    /**
     * Sends the redirect URL from the CMD flow on to NativeExecutor, along with the callback that
     * will receive the CMD result.
     */
    override fun dispatchResult(
        redirectUrl: String,
        identificationResultCallback: CmdDataCallback
    ) {
        LogHelper.log(TAG, "setCMDData(...)")
        NativeExecutor.setCmdData(GET_ATTRIBUTES_PATH, contextBlob, redirectUrl, identificationResultCallback, nativeExecutor)
    }

    /**
     * Sends card data read for the given source on to NativeExecutor, with the listener that
     * receives the outcome.
     */
    override fun dispatchIdCard(
        source: IdentificationSource,
        idCardData: IdCardData,
        identificationResultCallback: ResultListener
    ) {
        LogHelper.log(TAG, "setIdCardData(...)")
        NativeExecutor.setIdCardData(GET_ATTRIBUTES_PATH, contextBlob, source, idCardData, identificationResultCallback, nativeExecutor)
    }

    /**
     * Sends OCR data only, with an OcrDataCallback rather than a ResultListener.
     */
    override fun dispatchOcr(
        source: IdentificationSource,
        ocrData: OCRData,
        identificationResultCallback: OcrDataCallback
    ) {
        LogHelper.log(TAG, "setOCRCardData(...)")
        NativeExecutor.setOcrCardData(GET_ATTRIBUTES_PATH, contextBlob, source, ocrData, identificationResultCallback, nativeExecutor)
    }

    /**
     * Sends OCR data and card data together in one call, for flows that captured both.
     */
    override fun dispatchOcrWithIdCard(
        source: IdentificationSource,
        ocrData: OCRData,
        idCardData: IdCardData,
        identificationResultCallback: ResultListener
    ) {
        LogHelper.log(TAG, "setCardData(...)")
        NativeExecutor.setCardData(GET_ATTRIBUTES_PATH, contextBlob, source, ocrData, idCardData, identificationResultCallback, nativeExecutor)
    }

    companion object {
        private const val TAG = "NativeReadIdentificationAttributesManager.NativeIdentificationResultCallback"
        /**
         * Every NativeExecutor call in this class uses this path.
         */
        private const val GET_ATTRIBUTES_PATH = "midbiometrics/sdk/attributes/get"
    }
}

/*
 * Sends the user's choices and captured document data from the identification screens back to the
 * native registration flow. Each instance is bound to one contextBlob and the
 * CoreRegistrationRequest that made it. Each dispatch method either calls NativeExecutor with the
 * registration identification URI, that contextBlob and the request as listener, or hands the step
 * back to the request for another UI step. dispatchNfc is the branch point: a CMD source goes
 * straight to native, while NFC and OCR sources first open their reading screens through the
 * request.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.services.registration

import com.elreno.biometrics.sdk.domain.inner.model.IdCardData
import com.elreno.biometrics.sdk.domain.inner.model.NFCConfig
import com.elreno.biometrics.sdk.domain.inner.model.OCRData
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.processor.common.model.ReadAddressConfig
import com.elreno.biometrics.sdk.services.internal.services.core.common.IdentificationDataDispatcher
import com.elreno.biometrics.sdk.services.internal.services.core.common.NativeExecutor
import com.elreno.biometrics.sdk.services.internal.services.core.common.helpers.IdentificationSourceHelper
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.SdkErrorCode
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorMapper
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.CmdDataCallback
import com.elreno.biometrics.sdk.services.internal.services.core.common.ResultListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.OcrDataCallback
import com.elreno.biometrics.xUtils.helpers.LogHelper

class NfcActionHandler(
    private val contextBlob: String,
    private val request: CoreRegistrationRequest
) : IdentificationDataDispatcher {
    override fun dispatchNfc(
        source: IdentificationSource,
        attributes: List<String>,
        nfcConfig: NFCConfig
    ) {
        LogHelper.log(
            tag = "NativeRegistrationManager.NativeIdentificationResultCallback",
            text = "setSelectedSource($source)",
        )
        // Checks run in the order CMD, NFC, OCR, so a source that matches more than one helper
        // takes the first matching branch.
        when {
            // For CMD, only the chosen source is sent; the attributes and nfcConfig are not passed
            // to native.
            IdentificationSourceHelper.isCmd(source) -> NativeExecutor.setIdentificationSource(
                serviceURI = "midbiometrics/sdk/registration/identification",
                source = source,
                contextBlob = contextBlob,
                nativeExecutorListener = request
            )

            // Null config flags are read as false. For example, readAddressRequired = true with
            // allowSkipReadAddress = null gives ReadAddressConfig(required = true, allowSkip =
            // false), and a null requireDocImages means no document images are required.
            IdentificationSourceHelper.isNfc(source) -> request.onNfc(
                source = source,
                requestedAttributes = attributes,
                requireDocImages = nfcConfig.requireDocImages ?: false,
                readAddressConfig = ReadAddressConfig(
                    required = nfcConfig.readAddressRequired ?: false,
                    allowSkip = nfcConfig.allowSkipReadAddress ?: false
                ),
                contextBlob = contextBlob,
            )

            // For OCR, only justCaptureImages is taken from the config; the read-address and
            // doc-image flags do not apply.
            IdentificationSourceHelper.isOcr(source) -> request.onOcr(
                source = source,
                requestedAttributes = attributes,
                justCaptureImages = nfcConfig.justCaptureImages ?: false,
                contextBlob = contextBlob,
            )

            else -> {
                // No native call is made for a source that none of the helpers matches. The flow
                // ends through request.onError with a generic processor error.
                LogHelper.log(
                    tag = "NativeRegistrationManager",
                    text = "Invalid source: NOT IMPLEMENTED.",
                )
                request.onError(ErrorMapper.genericProcessorError(SdkErrorCode.GENERIC_ERROR))
            }
        }
    }

    /**
     * Sends the redirect URL from the CMD step, and NativeExecutor gets both the screen's
     * CmdDataCallback and the request.
     */
    override fun dispatchResult(
        redirectUrl: String,
        identificationResultCallback: CmdDataCallback
    ) {
        LogHelper.log(
            tag = "NativeRegistrationManager.NativeIdentificationResultCallback",
            text = "setCMDData(...)",
        )

        NativeExecutor.setCmdData(
            serviceURI = "midbiometrics/sdk/registration/identification",
            contextBlob = contextBlob,
            redirectUrl = redirectUrl,
            identificationResultCallback = identificationResultCallback,
            nativeExecutorListener = request
        )
    }

    /**
     * The three data methods differ only in what they carry: ID card data alone, OCR data alone,
     * or both together. All three use the same identification URI and contextBlob.
     */
    override fun dispatchIdCard(
        source: IdentificationSource,
        idCardData: IdCardData,
        identificationResultCallback: ResultListener
    ) {
        LogHelper.log(
            tag = "NativeRegistrationManager.NativeIdentificationResultCallback",
            text = "setIdCardData(...)",
        )
        NativeExecutor.setIdCardData(
            serviceURI = "midbiometrics/sdk/registration/identification",
            contextBlob = contextBlob,
            source = source,
            idCardData = idCardData,
            identificationResultCallback = identificationResultCallback,
            nativeExecutorListener = request
        )
    }

    /**
     * The request is passed here under the name executorCallbackListener, not
     * nativeExecutorListener as in the other calls.
     */
    override fun dispatchOcr(
        source: IdentificationSource,
        ocrData: OCRData,
        identificationResultCallback: OcrDataCallback
    ) {
        LogHelper.log(
            tag = "NativeRegistrationManager.NativeIdentificationResultCallback",
            text = "setOCRCardData(...)",
        )
        NativeExecutor.setOcrCardData(
            serviceURI = "midbiometrics/sdk/registration/identification",
            contextBlob = contextBlob,
            source = source,
            ocrData = ocrData,
            identificationResultCallback = identificationResultCallback,
            executorCallbackListener = request
        )
    }

    override fun dispatchOcrWithIdCard(
        source: IdentificationSource,
        ocrData: OCRData,
        idCardData: IdCardData,
        identificationResultCallback: ResultListener
    ) {
        LogHelper.log(
            tag = "NativeRegistrationManager.NativeIdentificationResultCallback",
            text = "setCardData(...)",
        )
        NativeExecutor.setCardData(
            serviceURI = "midbiometrics/sdk/registration/identification",
            contextBlob = contextBlob,
            source = source,
            ocrData = ocrData,
            idCardData = idCardData,
            identificationResultCallback = identificationResultCallback,
            nativeExecutorListener = request
        )
    }
}

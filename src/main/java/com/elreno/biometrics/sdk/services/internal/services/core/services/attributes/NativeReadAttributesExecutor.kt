/*
 * Turns native callbacks into calls on ReadAttributesManager and also handles the NFC and OCR
 * choices forwarded by NativeAttributesManager. Each time it hands work to the manager, it builds
 * a fresh NativeAttributesManager with the current contextBlob and itself as executor, so later
 * dispatches come back to this object. Errors go to manager.handleError. On success it closes the
 * shared UI controller and reports the proof through manager.resultHandler.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.services.attributes

import com.elreno.biometrics.sdk.domain.inner.model.CMDConfig
import com.elreno.biometrics.sdk.domain.inner.model.IdentificationResult
import com.elreno.biometrics.sdk.domain.inner.model.NFCConfig
import com.elreno.biometrics.sdk.domain.inner.model.RequiredAttributes
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.processor.common.model.ReadAddressConfig
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.provider.UiControllerHolder
import com.elreno.biometrics.sdk.services.internal.services.core.services.common.DefaultNativeCallbackListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.attributes.ReadAttributesManager
import com.elreno.biometrics.sdk.services.model.GetUserAttributesResult
import com.elreno.biometrics.xUtils.helpers.LogHelper

class NativeReadAttributesExecutor(
    private val manager: ReadAttributesManager
) : DefaultNativeCallbackListener() {

    override fun onError(error: XSdkError) {
        LogHelper.log(TAG, "onError(...) # ${error.code} # ${error.message}")
        manager.handleError(error)
    }

    /**
     * Only resultProof reaches the caller, and the IdentificationResult is ignored. The UI is
     * closed before the success notification is sent.
     */
    override fun onSuccess(resultProof: String, result: IdentificationResult?) {
        LogHelper.log(TAG, "onSuccess(...)")
        LogHelper.log("ReadAttributesManager", "onSuccess()")
        val uiController = UiControllerHolder.uiController
        val callback = manager.resultHandler
        LogHelper.log("ReadAttributesManager", "processOnSuccess()")
        uiController.close()
        callback.notifySuccess(GetUserAttributesResult(resultProof))
    }

    override fun onIdentificationSources(
        availableSources: List<IdentificationSource>,
        requiredAttributes: List<RequiredAttributes>?,
        contextBlob: String,
        userConsentURL: String,
        nfcConfig: NFCConfig?
    ) {
        LogHelper.log(TAG, "onIdentificationSources(...)")
        // A null nfcConfig is replaced by a default NFCConfig, so dispatchNfc always gets a
        // non-null config.
        manager.showIdentificationSources(
            userConsentURL,
            availableSources,
            requiredAttributes,
            nfcConfig ?: NFCConfig(),
            NativeAttributesManager(contextBlob, this)
        )
    }

    /**
     * Shows the CMD flow with a dispatcher bound to the blob supplied by this callback.
     */
    override fun onCMD(cmdConfig: CMDConfig, contextBlob: String) {
        LogHelper.log(TAG, "onCMD(...)")
        manager.showCmd(
            cmdConfig,
            NativeAttributesManager(contextBlob, this)
        )
    }


    /**
     * Called from dispatchNfc. The factory builds the same kind of dispatcher as the other
     * callbacks, tied to this executor.
     */
    fun onNfc(
        source: IdentificationSource,
        attributes: List<String>,
        requiredDocImages: Boolean,
        readAddressConfig: ReadAddressConfig,
        contextBlob: String
    ) {
        LogHelper.log(TAG, "onNFC(${source})")
        manager.readAttributesWithAddress(
            source,
            attributes,
            requiredDocImages,
            readAddressConfig,
            CallbackFactory.create(contextBlob, this)
        )
    }

    /**
     * Called from dispatchOcr's sibling branch in dispatchNfc for OCR sources. justCaptureImages
     * is passed through unchanged.
     */
    fun onOcr(
        source: IdentificationSource,
        attributes: List<String>,
        justCaptureImages: Boolean,
        contextBlob: String
    ) {
        LogHelper.log(TAG, "onOCR(${source})")
        manager.readAttributes(
            source,
            attributes,
            justCaptureImages,
            CallbackFactory.create(contextBlob, this)
        )
    }

    companion object {
        private const val TAG = "NativeReadIdentificationAttributesManager.NativeExecutor.CallbackListener"
    }
}

/**
 * Both aliases name this same class.
 */
internal typealias AttrExecutorCallbackListener = NativeReadAttributesExecutor
internal typealias AttributesCallbackListener = NativeReadAttributesExecutor

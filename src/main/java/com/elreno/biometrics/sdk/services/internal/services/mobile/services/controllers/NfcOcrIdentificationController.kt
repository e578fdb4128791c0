/*
 * Runs the NFC chip read for a document already captured by OCR and sends both results to the
 * dispatcher together. showIdentification takes the MRZ and CAN from the constructor's IdCardData
 * and starts IdCardExecutor.scanNfcDocument. When the chip data arrives, it rebuilds the OCRData,
 * stamps messageKey into addressPin and calls IdentificationDataDispatcher.dispatchOcrWithIdCard.
 * The dispatcher's answer returns through NfcOcrDataCollectionCallback, which maps it onto the
 * UI's data-collected and PIN-retry lambdas. onReady cancels the NFC reader before reporting
 * onCancel.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers

import android.app.Activity
import com.elreno.biometrics.sdk.domain.inner.model.IdCardData
import com.elreno.biometrics.sdk.domain.inner.model.OCRData
import com.elreno.biometrics.sdk.domain.inner.model.OCRDocType
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.processor.nfc.NfcCallbackBroadcaster
import com.elreno.biometrics.sdk.processor.nfc.NfcReaderHub
import com.elreno.biometrics.sdk.services.internal.services.core.common.IdentificationDataDispatcher
import com.elreno.biometrics.sdk.services.internal.services.core.common.ResultListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.identification.IdCardExecutor
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.IdentificationUiListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.identification.IdCardScanListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.identification.IdentificationCallback
import com.elreno.biometrics.xUtils.helpers.LogHelper
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.nfc.NFCDocReaderProcessor

internal class NfcOcrIdentificationController(
    private val source: IdentificationSource,
    private val idCardData: IdCardData,
    @Suppress("unused") requiredAttributes: Int,
    private val ocrData: OCRData,
    private val coordinator: IdentificationDataDispatcher,
    private val onError: (error: XSdkError) -> Unit,
    private val onCancel: () -> Unit,
    private val onSourceSelected: () -> Unit,
) : IdentificationUiListener {

    override fun showIdentification(
        view: Activity,
        messageKey: String,
        showPinAddressRetry: (enable: Boolean, errorCode: Int) -> Unit,
        showRetryView: () -> Unit,
        onCollectingData: () -> Unit,
        onDataCollectedCallback: (onDataCollected: Boolean, callback: () -> Unit) -> Unit
    ) {
        LogHelper.log(TAG, "onNFCReady()")
        IdCardExecutor.scanNfcDocument(
            view = view,
            selectedSource = source,
            mrz = idCardData.mrz,
            can = idCardData.can,
            listener = IdCardScanListener(
                object : IdentificationCallback {
                    // Inside this override idCardData is the parameter read from the chip, which
                    // shadows the constructor property of the same name.
                    override fun onDataReady(idSource: IdentificationSource, idCardData: IdCardData) {
                        // Called before the dispatch, so the UI learns collection started ahead of
                        // any dispatcher result.
                        onCollectingData()
                        coordinator.dispatchOcrWithIdCard(
                            source = idSource,
                            ocrData = OCRData(ocrData.photoFront, ocrData.photoBack, OCRDocType.fromValue(ocrData.cardType.name)),
                            idCardData = idCardData.copy(addressPin = messageKey),
                            callback = NfcOcrDataCollectionCallback(
                                onDataCollected = onDataCollectedCallback,
                                showPinAddressRetry = showPinAddressRetry
                            )
                        )
                    }

                    override fun onCancelled() {
                        onCancel()
                    }
                },
                source
            )
        )
    }

    /**
     * Maps dispatcher answers onto the UI lambdas captured for this scan.
     */
    private class NfcOcrDataCollectionCallback(
        private val onDataCollected: (onDataCollected: Boolean, callback: () -> Unit) -> Unit,
        private val showPinAddressRetry: (enable: Boolean, errorCode: Int) -> Unit,
    ) : ResultListener {
        override fun onCallbackResult(isSuccess: Boolean, onDataCollectedCallback: () -> Unit) {
            // Success hands the UI true and the continuation to run when it is ready. Failure runs
            // the continuation immediately without calling onDataCollected, so false is never
            // passed.
            if (isSuccess) {
                onDataCollected.invoke(true, onDataCollectedCallback)
            } else {
                onDataCollectedCallback.invoke()
            }
        }

        override fun onIntResult(isSuccess: Boolean, errorCode: Int) {
            // isSuccess becomes the enable flag of the PIN/address retry and errorCode is
            // forwarded unchanged.
            showPinAddressRetry.invoke(isSuccess, errorCode)
        }
    }

    override fun onReady() {
        // Stops any NFC document reading in progress
        @Suppress("UNUSED_VARIABLE")
        val broadcaster: NfcCallbackBroadcaster = NfcReaderHub.broadcaster
        Logger.logd("NFCIdCardReader", "cancel()")
        // The reader is asked to cancel before the owner hears onCancel.
        NFCDocReaderProcessor.cancel()
        onCancel()
    }

    override fun onCancelled() {
        onCancel()
    }

    override fun selectSource(source: IdentificationSource) {
        onSourceSelected()
    }

    override fun onError(error: XSdkError) {
        onError.invoke(error)
    }

    private companion object {
        private const val TAG = "IdentificationController"
    }
}

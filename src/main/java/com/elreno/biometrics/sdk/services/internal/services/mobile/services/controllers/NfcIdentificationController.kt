/*
 * Drives the NFC chip read of an identity document and forwards its result to a dispatcher.
 * showIdentification starts IdCardExecutor.scanNfcDocument with the MRZ and optional CAN given at
 * construction. When the chip data arrives, it stamps the UI's messageKey into addressPin and
 * passes the card to IdentificationDataDispatcher.dispatchIdCard. The dispatcher's answer comes
 * back through NfcDataCollectionCallback, which turns it into the UI's data-collected and
 * PIN-retry callbacks. onReady cancels the NFC reader before reporting onCancel.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers

import android.app.Activity
import com.elreno.biometrics.sdk.domain.inner.model.IdCardData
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

internal class NfcIdentificationController(
    private val source: IdentificationSource,
    private val mrz: String,
    private val can: String?,
    @Suppress("unused") requiredAttributes: Int,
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
            mrz = mrz,
            can = can,
            listener = IdCardScanListener(
                object : IdentificationCallback {
                    // idSource comes from the scanner, not from the constructor's source, and it
                    // is the one handed to the dispatcher.
                    override fun onDataReady(idSource: IdentificationSource, idCardData: IdCardData) {
                        // Invoked before dispatchIdCard, so the UI hears that collection started
                        // ahead of any dispatcher result.
                        onCollectingData()
                        coordinator.dispatchIdCard(
                            source = idSource,
                            idCardData = idCardData.copy(addressPin = messageKey),
                            callback = NfcDataCollectionCallback(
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
     * Adapts the dispatcher's ResultListener answers to the two UI lambdas captured from
     * showIdentification.
     */
    private class NfcDataCollectionCallback(
        private val onDataCollected: (onDataCollected: Boolean, callback: () -> Unit) -> Unit,
        private val showPinAddressRetry: (enable: Boolean, errorCode: Int) -> Unit,
    ) : ResultListener {
        override fun onCallbackResult(isSuccess: Boolean, onDataCollectedCallback: () -> Unit) {
            // On success the UI gets true plus the continuation and chooses when to run it. On
            // failure the continuation runs at once and onDataCollected is not called, so this
            // class never passes false to it.
            if (isSuccess) {
                onDataCollected.invoke(true, onDataCollectedCallback)
            } else {
                onDataCollectedCallback.invoke()
            }
        }

        override fun onIntResult(isSuccess: Boolean, errorCode: Int) {
            // isSuccess becomes the enable flag and errorCode passes through unchanged.
            showPinAddressRetry.invoke(isSuccess, errorCode)
        }
    }

    override fun onReady() {
        // Stops any NFC document reading in progress
        @Suppress("UNUSED_VARIABLE")
        val broadcaster: NfcCallbackBroadcaster = NfcReaderHub.broadcaster
        Logger.logd("NFCIdCardReader", "cancel()")
        // The reader is asked to cancel before onCancel runs, so the owner is notified only after
        // the cancel request has been issued.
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

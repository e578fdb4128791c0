/*
 * Starts the identity-document capture flows (NFC reader preparation, MRZ capture, combined OCR
 * and MRZ capture, and OCR photo capture), each by handing the processor start call to
 * BackgroundRunner.runInBackground. The MRZ and OCR flows wrap the processor's (ProcessResult,
 * DocumentOcrData?) completion in a lambda that moves onto ScopeExecutor.runAsync. That lambda
 * maps user cancellation to onCancelled, any other non-success status or missing data to an
 * XSdkError, and otherwise pauses 200 ms before delivering the data. The NFC flow instead
 * registers an NfcCallbackAdapter on the shared NfcReaderHub broadcaster, replacing whatever
 * listeners were there, before preparing the reader.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.identification

import android.app.Activity
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.processor.common.model.CardType
import com.elreno.biometrics.sdk.processor.common.model.ProcessResult
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.processor.mrz.DocumentScanner
import com.elreno.biometrics.sdk.processor.mrz.model.DocumentOcrData
import com.elreno.biometrics.sdk.processor.nfc.NfcReaderHub
import com.elreno.biometrics.sdk.processor.ocr.IdScannerCallback
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.SdkErrorCode
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorMapper
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.identification.IdCardOcrListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.identification.IdCardScanListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.identification.MrzCallbackListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.identification.OcrScanListener
import com.elreno.biometrics.xUtils.helpers.BackgroundRunner
import com.elreno.biometrics.xUtils.helpers.LogHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import pt.sibs.xplatform.framework.executor.ScopeExecutor
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.nfc.NFCDocReaderProcessor
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.IdScannerProcessor
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.OCRDocumentType

/**
 * ScopeExecutor (Coroutines) implementation of identification services
 *
 * OCR and NFC
 */
object IdCardExecutor {


    //region NFC

    /**
     * Interface helper to handle the callback of nfc process
     */
    interface NfcCallback {
        fun onDataReceived(firstField:String?, secondField:String?)
        fun onCancelled()
    }

    /**
     * Returns at once; the reader is prepared on a background thread and events reach the listener
     * through NfcCallbackAdapter.
     */
    internal fun scanNfcDocument(view: Activity, selectedSource: IdentificationSource, mrz:String?, can:String?, listener: IdCardScanListener) {
        LogHelper.log("IdCardExecutor", "scanNFCDocument(...) # $selectedSource")
        BackgroundRunner.runInBackground { startNfcReader(view, selectedSource, listener, mrz, can) }
    }

    private fun startNfcReader(activity: Activity, source: IdentificationSource, nfcCallback: NfcCallback, mrz: String?, can: String?) {
        // The adapter keeps mrz and can and hands exactly these two strings back to nfcCallback
        // when the reader reports it is ready to start.
        val callbackAdapter = NfcCallbackAdapter(nfcCallback, mrz, can)
        // reset the reader's listeners, register the adapter and prepare the document reader
        val reader = NfcReaderHub.broadcaster
        Logger.logd("NFCIdCardReader", "prepare()")
        // Clearing first leaves the new adapter as the only entry, so a listener from an earlier
        // scan stops receiving events once a new scan starts.
        reader.listeners.clear()
        Logger.logd("NFCIdCardReader", "registerListener()")
        reader.listeners.add(callbackAdapter)
        // The processor is given NfcReaderHub.listener, not the adapter; the adapter is reached
        // through the broadcaster's list filled above.
        NFCDocReaderProcessor.prepare(activity, source.value(), NfcReaderHub.listener)
    }

    //endregion

    //region MRZ
    /**
     * Interface helper to handle the callback of mrz process
     */
    interface MrzCallback {
        fun onError(exception: XSdkError)
        fun onDataReceived(firstField:String?, secondField:String?)
        fun onCancelled()
    }

    fun captureMrz(view: Activity, selectedSource: String, listener: MrzCallbackListener){
        LogHelper.log("IdCardExecutor", "captureMrz(...) # $selectedSource")
        // Only these three exact strings map to a card type, e.g. "TR_NFC" gives CardType.TR; any
        // other text, including lower case, gives CardType.UNKNOWN.
        val sDocumentType = when(selectedSource) {
            "CC_NFC" -> CardType.CC
            "TR_NFC" -> CardType.TR
            "PP_NFC" -> CardType.PP
            else -> CardType.UNKNOWN
        }
        val callback:(status:ProcessResult, ocrData: DocumentOcrData?) -> Unit = { status, ocrData ->
            ScopeExecutor.runAsync {
                // Statuses are compared by reference: USER_CANCEL cancels, and any status other
                // than SUCCESS becomes the generic MRZ scanning error.
                if (status === ProcessResult.USER_CANCEL) {
                    listener.onCancelled()
                }
                else if (status !== ProcessResult.SUCCESS) {
                    val sdkEx = ErrorMapper.genericProcessorError(SdkErrorCode.MRZ_SCANNING_GENERIC)
                    listener.onError(sdkEx)
                }
                else {
                    val mrz = ocrData?.mrz
                    val passcode = ocrData?.passcode
                    // An error is raised only when both values are null or empty; if either is
                    // present the pair is delivered, e.g. an empty mrz with a non-empty passcode
                    // still reaches onDataReceived.
                    if ((mrz == null || mrz.isEmpty()) && (passcode == null || passcode.isEmpty())) {
                        val sdkEx = ErrorMapper.genericProcessorError(SdkErrorCode.MRZ_SCANNING_ACCESS_ERROR)
                        listener.onError(sdkEx)
                    }
                    else {
                        //short pause before delivering the result
                        runBlocking { delay(200) }
                        // The pause uses runBlocking, so the thread running this async block is
                        // held for 200 ms before the listener is called.
                        listener.onDataReceived(ocrData?.mrz, ocrData?.passcode)
                    }
                }
            }

        }


        BackgroundRunner.runInBackground { startOcrScanner(view, sDocumentType, callback) }

    }

    fun startOcrScanner(
        activity: Activity,
        docType: CardType,
        onCompleted: (status: ProcessResult, ocrData: DocumentOcrData?) -> Unit
    ) {
        // valueOf looks OCRDocumentType up by the CardType constant's name, so it needs a constant
        // with the same name, UNKNOWN included; a name with no match throws
        // IllegalArgumentException.
        val sType = OCRDocumentType.valueOf(docType.name)
        // IdScannerCallback wraps onCompleted, so the scanner's status and data reach that lambda.
        val listener = IdScannerCallback(onCompleted)
        IdScannerProcessor.startScanner(activity, sType, listener)
    }

    /**
     * This callback will be notified when the user interaction is canceled, a failure raised
     * or a success response is raised
     *
     */
    interface OcrMrzCallback {
        fun onOcrMrzResult(ocrResult:DocumentOcrData)
        fun onCancelled()
        fun onError(exception: XSdkError)
    }

    fun captureOcrAndMrz(view: Activity, selectedSource: String, listener: IdCardOcrListener) {
        LogHelper.log("IdCardExecutor", "captureOcrAndMrz(...) # $selectedSource")
        val callback: (status:ProcessResult, ocrData:DocumentOcrData?) -> Unit = { status, docData ->
            ScopeExecutor.runAsync {
                if (status === ProcessResult.USER_CANCEL) {
                    listener.onCancelled()
                }
                else if (status !== ProcessResult.SUCCESS) {
                    val sdkEx = ErrorMapper.genericProcessorError(SdkErrorCode.MRZ_SCANNING_GENERIC)
                    listener.onError(sdkEx)
                }
                else if (docData == null) {
                    val sdkEx = ErrorMapper.genericProcessorError(SdkErrorCode.MRZ_SCANNING_DATA_ERROR)
                    listener.onError(sdkEx)
                }
                else {
                    //short pause before delivering the result
                    runBlocking { delay(200) }
                    listener.onOcrMrzResult(docData)
                }
            }

        }


        BackgroundRunner.runInBackground { startMrzProcessor(view, selectedSource, callback) }
    }

    private fun startMrzProcessor(
        activity: Activity,
        source: String,
        callback: (status: ProcessResult, ocrData: DocumentOcrData?) -> Unit
    ) {
        val idSource = IdentificationSource.fromValue(source)
        // The true flag is the only point where this start call differs from the one in
        // runMrzCapture, which passes false.
        DocumentScanner.startScanner(activity, idSource,true, callback)
    }

    //endregion

    //region OCR
    internal fun ocrCapture(view: Activity, selectedSource: String, listener: OcrScanListener){
        LogHelper.log("IdCardExecutor", "ocrCapture(...) # $selectedSource")
        BackgroundRunner.runInBackground { runMrzCapture(view, selectedSource, listener) }
    }

    private fun runMrzCapture(activity: Activity, source: String, listener: OcrScanListener) {
        // The lambda forwards straight to dispatchOcrResult, which moves handling onto
        // ScopeExecutor before any listener method runs.
        val callbackOcr:(status:ProcessResult, ocrData:DocumentOcrData?) -> Unit = { status, ocrData ->
            dispatchOcrResult(listener, status, ocrData)
        }
        DocumentScanner.startScanner(activity, IdentificationSource.fromValue(source),false, callbackOcr)

    }

    fun dispatchOcrResult(callback: OcrMrzCallback, status: ProcessResult, ocrData: DocumentOcrData?) {
        ScopeExecutor.runAsync { handleOcrResult(status, callback, ocrData) }
    }

    /**
     * Branches are tried in order: cancel, failed status, non-empty front photo, non-empty back
     * photo. For example, SUCCESS with an empty front and a non-empty back photo is still
     * delivered, and the access error is raised only when both photos are null or empty.
     */
    private fun handleOcrResult(status: ProcessResult, callback: OcrMrzCallback, ocrData: DocumentOcrData?) {
        when {
            status === ProcessResult.USER_CANCEL -> {
                callback.onCancelled()
            }
            status !== ProcessResult.SUCCESS -> {
                // Unlike the MRZ flows, these errors are built directly with fixed code and
                // message strings rather than through ErrorMapper.
                val sdkEx = XSdkError("ERR:MID:BIO.GENERIC_OCR", "Unknown on capture OCR data")
                callback.onError(sdkEx)
            }
            ocrData?.photoFront != null && ocrData.photoFront.isNotEmpty() -> {
                runBlocking { delay(200) }
                callback.onOcrMrzResult(ocrData)
            }
            ocrData?.photoBack != null && ocrData.photoBack.isNotEmpty() -> {
                runBlocking { delay(200) }
                callback.onOcrMrzResult(ocrData)
            }
            else -> {
                val sdkEx = XSdkError("ERR:MID:BIO.OCR_ACCESS", "Could not retrieve Id card ocr photo.")
                callback.onError(sdkEx)
            }
        }
    }

    //endregion
}

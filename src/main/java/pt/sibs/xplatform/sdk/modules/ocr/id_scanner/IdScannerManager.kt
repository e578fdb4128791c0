/*
 * Adapts a fragment-based ID scanner to the DocumentReaderProvider contract, returning either an
 * MRZ or a passcode string. Each startScanner call creates a new IdScannerFragment and stores a
 * capture callback in the shared mrzCaptureCallback field before starting the fragment. The
 * fragment is started with the card template rules for the document type and any customization set
 * earlier. The callback turns the fragment's validated, cancel and error events into an
 * IdScannerCompletion, and startScanner maps that onto ScannerCallback.onComplete. Initialisation
 * succeeds at once, no credentials are required, and unload clears the stored callback.
 */
package pt.sibs.xplatform.sdk.modules.ocr.id_scanner

import android.app.Activity
import pt.sibs.xplatform.framework.exception.XPlatformException
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.model.IdScannerCompletion
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.model.IdScannerUICustomization
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.ui.IdScannerFragment
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.DocumentReaderProvider
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.OCRInitCallback
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.ScannerCallback
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.OCRDocumentType
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.OCRData
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.templates.CardTemplates
import pt.sibs.xplatform.sdk.providers.ocr.shared.model.OCRProcessStatus

/**
 * Manager class for the ID scanner process flow.
 * This class drives the scanner UI and reports the captured MRZ or Passcode
 * value back to the caller.
 */
object IdScannerManager : DocumentReaderProvider {

    private const val TAG = "IdScannerManager"

    /**
     * Each startMrzScanner call overwrites this field, so it holds only the most recent scan's
     * callback; unload sets it back to null.
     */
    var mrzCaptureCallback: IdScannerFragment.OnScannerCallback? = null

    /** UI Customization for the ID scanner  */
    private var customization: IdScannerUICustomization? = null

    fun setCustomization(customUI: IdScannerUICustomization) {
        customization = customUI
    }

    override fun init(initCallback: OCRInitCallback?) {
        // No setup is done, so success is reported immediately; a null callback is simply skipped.
        initCallback?.onInitialised(true)
    }

    override fun startScanner(
        activity: Activity,
        docType: OCRDocumentType,
        targetNFC: Boolean,
        scannerCallback: ScannerCallback
    ) {
        // There are three outcomes: a non-success status is forwarded alone, a success with null
        // results is downgraded to COMPLETED_UNSUCCESSFUL, and otherwise both the status and the
        // results are passed on.
        startMrzScanner(activity, docType, targetNFC) { response ->
            if (response.status != OCRProcessStatus.COMPLETED_SUCCESSFULLY) {
                scannerCallback.onComplete(response.status)
            } else if (response.results == null) {
                scannerCallback.onComplete(
                    OCRProcessStatus.COMPLETED_UNSUCCESSFUL
                )
            } else {
                scannerCallback.onComplete(response.status, response.results)
            }
        }
    }

    override fun unload() {
        Logger.logd(TAG,"unload")
        mrzCaptureCallback = null
    }

    override fun isReady(): Boolean = true

    override fun requireCredentials(): Boolean = false

    private fun startMrzScanner(
        activity: Activity,
        docType: OCRDocumentType,
        targetNFC: Boolean,
        completion: (IdScannerCompletion) -> Unit
    ) {
        Logger.logd(TAG, "startMrzScanner(${docType.name})")

        val uiFragment = IdScannerFragment()
        // The callback is assigned before uiFragment.start, so it is already in place when the
        // fragment begins.
        mrzCaptureCallback = createCaptureCallback(uiFragment) { response -> completion.invoke(response) }
        uiFragment.start(
            activity,
            docType,
            CardTemplates.getCardTemplateRules(docType, targetNFC),
            customization
        )
    }

    private fun createCaptureCallback(
        uiProvider: IdScannerFragment,
        completion: (IdScannerCompletion) -> Unit
    ): IdScannerFragment.OnScannerCallback {
        return object : IdScannerFragment.OnScannerCallback {
            override fun onValidated(value: String, isMrz: Boolean) {
                Logger.logd(TAG, "onCaptureMrz()")
                // The result starts as UNKNOWN_INTERNAL_ERROR, so the empty-value path below
                // reports that status with no results.
                val result = IdScannerCompletion(status = OCRProcessStatus.UNKNOWN_INTERNAL_ERROR)

                // On an empty value the fragment is not closed here, unlike on the success, cancel
                // and error paths.
                if (value.isEmpty()) {
                    if (isMrz) {
                        Logger.logd(TAG, "Mrz value is null or empty")
                    }
                    else {
                        Logger.logd(TAG, "Passcode value is null or empty")
                    }
                    completion.invoke(result)
                    return
                }

                uiProvider.close()
                // The document type is UNKNOWN and both leading fields are empty. The value fills
                // the fourth slot when isMrz is true and the fifth otherwise, with the other slot
                // set to null; for example, isMrz false with "1234" gives (…, null, "1234").
                result.results = OCRData(
                    "",
                    "",
                    OCRDocumentType.UNKNOWN,
                    if (isMrz) value else null,
                    if (isMrz) null else value
                )
                result.status = OCRProcessStatus.COMPLETED_SUCCESSFULLY
                completion.invoke(result)
            }

            override fun onCancel(status: OCRProcessStatus) {
                Logger.logd(TAG, "onCancel(status: $status)")
                uiProvider.close()
                // The status received from the fragment is only logged, and the caller always gets
                // USER_CANCELLED.
                completion.invoke(
                    IdScannerCompletion(status = OCRProcessStatus.USER_CANCELLED)
                )
            }

            override fun onError(exception: XPlatformException?) {
                // A null exception closes nothing and sends no completion, so the scan stays open.
                if (exception == null) {
                    Logger.logd(TAG,"onError() :: ignored")
                    return
                }

                uiProvider.close()
                completion.invoke(
                    IdScannerCompletion(status = OCRProcessStatus.UNKNOWN_INTERNAL_ERROR)
                )
            }
        }
    }
}

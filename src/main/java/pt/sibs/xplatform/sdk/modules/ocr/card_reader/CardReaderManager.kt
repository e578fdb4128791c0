/*
 * Runs a camera document scan as a page-by-page capture loop and turns the captured pages into
 * OCRData for a ScannerCallback. startScanner fixes the page count and the mode. startDocReader
 * then builds the fragment, the analyser and the template rules, and the capture callback collects
 * images while narrowing the rule list it shares with the fragment. Every outcome reaches
 * processResult through one completion lambda, which maps it to an OCRProcessStatus and closes the
 * fragment where needed.
 */
package pt.sibs.xplatform.sdk.modules.ocr.card_reader

import android.app.Activity
import android.graphics.Bitmap
import pt.sibs.xplatform.framework.exception.XPlatformException
import pt.sibs.xplatform.framework.helper.DefaultError
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.framework.utils.helpers.ByteHelper
import pt.sibs.xplatform.sdk.modules.ocr.OCRUICustomization
import pt.sibs.xplatform.sdk.modules.ocr.card_reader.analyser.OCRDocAnalyser
import pt.sibs.xplatform.sdk.modules.ocr.card_reader.analyser.OCRForNFCDocAnalyser
import pt.sibs.xplatform.sdk.modules.ocr.card_reader.ui.DocReaderFragment
import pt.sibs.xplatform.sdk.modules.ocr.model.CardImage
import pt.sibs.xplatform.sdk.modules.ocr.model.CardReaderCompletion
import pt.sibs.xplatform.sdk.modules.ocr.model.CardReaderResults
import pt.sibs.xplatform.sdk.modules.ocr.model.ResultState
import pt.sibs.xplatform.sdk.modules.ocr.model.UiCustomData
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.DocumentAnalyser
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.DocumentReaderProvider
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.OCRInitCallback
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.ScannerCallback
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.OCRData
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.OCRDocumentType
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.templates.CardSide
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.templates.CardTemplates
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.templates.CardType
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.DetectionRule
import pt.sibs.xplatform.sdk.modules.ocr.shared.utils.ImageHelper
import pt.sibs.xplatform.sdk.providers.ocr.shared.model.OCRProcessStatus

internal class CardReaderManager: DocumentReaderProvider {

    // View
    private var docReaderFragment: DocReaderFragment? = null
    /**
     * Applied only when setCustomization runs before startScanner, because startDocReader reads it
     * once while building the fragment.
     */
    private var uiCustomization: UiCustomData? = null

    /**
     * Number of images needed before a capture finishes the scan: 1 for PP and 2 for the other
     * types. onCapture, onReady and processResult all compare the image count against it.
     */
    private var pageCount = 2

    /**
     * Rules the fragment matches against. The detectionRule index passed to onCapture refers to
     * this list as it stands, so it is reloaded on each start, cancel and error, and narrowed
     * after each capture that is not the last.
     */
    private lateinit var cardTemplateRules: MutableList<DetectionRule>

    private var docType: OCRDocumentType = OCRDocumentType.UNKNOWN

    /**
     * Chooses both the analyser and the template rule set; stored from startScanner.
     */
    private var targetNfc = true

    override fun init(initCallback: OCRInitCallback?) {
        // Reports success immediately, since no setup is done.
        initCallback?.onInitialised(true)
    }

    override fun isReady(): Boolean {
        return true
    }

    override fun requireCredentials(): Boolean {
        return false
    }

    fun setCustomization(from: OCRUICustomization) {
        Logger.logd("CardReaderManager", "setCustomization()...")
        uiCustomization = UiCustomData(
            from.cameraFrameDefaultColor,
            from.cameraFrameActiveColor,
            from.multipageAnimationBackImage,
            from.multipageAnimationBackImageMatrix,
            from.multipageAnimationBackImageScaleType,
            from.multipageAnimationFrontImage,
            from.multipageAnimationFrontImageMatrix,
            from.multipageAnimationFrontImageScaleType
        )
    }

    override fun startScanner(activity: Activity, docType: OCRDocumentType, targetNFC: Boolean, scannerCallback: ScannerCallback) {
        Logger.logd("CardReaderManager", "startScanner()...")

        this.docType = docType
        targetNfc = targetNFC

        // The when is an expression over every OCRDocumentType, so a new document type needs its
        // own branch here.
        pageCount = when (docType) {
            OCRDocumentType.CC,
            OCRDocumentType.TR,
            OCRDocumentType.UNKNOWN -> 2

            OCRDocumentType.PP -> 1
        }
        if (pageCount == 0) {
            Logger.logw("CardReaderManager","Error on init number of pages to be scanned.")
            scannerCallback.onComplete(OCRProcessStatus.UNKNOWN_INTERNAL_ERROR)
            return
        }
        // The shown callbacks only ever pass Result.success, so each outcome goes through
        // processResult; a failure Result would map straight to UNKNOWN_INTERNAL_ERROR.
        startDocReader(activity) { result ->
            result.onSuccess {
                Logger.logd("CardReaderManager","onSuccess()")
                processResult(scannerCallback, it.state, it.results)
            }.onFailure {
                Logger.logw("CardReaderManager",it.message.toString())
                scannerCallback.onComplete(OCRProcessStatus.UNKNOWN_INTERNAL_ERROR)
            }
        }
    }

    override fun unload() {
        Logger.logd("CardReaderManager", "unload()...")
        uiCustomization = null
        docReaderFragment = null
        // Replaced with an empty list; the next startDocReader reloads it from CardTemplates.
        cardTemplateRules = mutableListOf()
    }

    private fun startDocReader(activity: Activity, completion: (Result<CardReaderCompletion>) -> Unit) {
        Logger.logd("CardReaderManager", "startIdScanner()...")

        docReaderFragment = DocReaderFragment()
        // One results object per scan, shared by every callback of this fragment run, so images,
        // MRZ and passcode accumulate across pages.
        val results = CardReaderResults()

        val processor: DocumentAnalyser = if (targetNfc) OCRForNFCDocAnalyser() else OCRDocAnalyser()
        cardTemplateRules = CardTemplates.getCardTemplateRules(docType, targetNfc)
        uiCustomization?.run {
            docReaderFragment?.setUiCustomization(this)
        }
        // Customization is set before start so the fragment has it from the first frame.
        docReaderFragment?.start(activity, docType, cardTemplateRules, processor, createCaptureCallback(completion, results))
    }

    private fun createCaptureCallback(completion: (Result<CardReaderCompletion>) -> Unit, results: CardReaderResults) = object : DocReaderFragment.CaptureCallback {
        override fun onCancel(status: OCRProcessStatus) {
            Logger.logd("CardReaderManager", "onCancel")
            docReaderFragment?.close()
            // Reloading the full rule set undoes any narrowing done by earlier captures.
            cardTemplateRules = CardTemplates.getCardTemplateRules(docType, targetNfc)
            completion(Result.success(CardReaderCompletion(ResultState.CANCEL)))
        }

        override fun onCapture(bitmap: Bitmap, detectionRule: Int, mrz: String?, passcode: String?): Boolean {
            Logger.logd("CardReaderManager", "onCapture()")

            // Empty values don't overwrite an MRZ or passcode found on an earlier page.
            if (!mrz.isNullOrEmpty()) {
                results.mrz = mrz
            }

            if (!passcode.isNullOrEmpty()) {
                results.passcode = passcode
            }

            // A negative rule index means the MRZ was found, so scanning stops here
            if (detectionRule < 0) {
                Logger.logd("CardReaderManager", "Stop for mrz found.")
                // An empty template type becomes UNKNOWN in processResult; with fewer than
                // pageCount images this scan ends as UNKNOWN_INTERNAL_ERROR.
                results.templateDocType = ""
                completion(Result.success(CardReaderCompletion(ResultState.COMPLETE, results)))
                return true
            }

                // Indexes the current, possibly already narrowed, rule list.
                val rule = cardTemplateRules[detectionRule]
            results.isFrontImage = CardSide.FRONT.equals(rule.cardSide)

            // The JPEG bytes at quality 90 are what processResult later base64-encodes; the side
            // flag decides whether they become front or back.
            val image = CardImage(ImageHelper.toByteArray(bitmap, Bitmap.CompressFormat.JPEG, 90), bitmap, results.isFrontImage)
            results.images.add(image)

            Logger.logd("CardReaderManager", "onCapture ends with ${results.images.size} images")

            // Example: for CC (pageCount 2), the first capture leaves 1 image and falls through to
            // narrowing, and the second reaches 2 and completes.
            if (results.images.size >= pageCount) { // verify if is finished
                Logger.logd("CardReaderManager", "All images processed")

                // Must be a CardType constant name, since processResult parses it with valueOf,
                // which throws otherwise.
                results.templateDocType = rule.cardType
                Logger.logd("CardReaderManager", "Template group found " + results.templateDocType)

                completion(Result.success(CardReaderCompletion(ResultState.COMPLETE, results)))
                return true
            }

            // reduce list with rules
            if (detectionRule > cardTemplateRules.size) {
                Logger.logd("CardReaderManager", "Unknown rule index")
                onError()
                return false
            }
            val group = rule.group
            Logger.logd("CardReaderManager", "detected group $group")

            // Example: rules [A1, A2, B1] with groups A, A, B and detectionRule 0. Removing index
            // 0 leaves [A2, B1], and dropping other groups leaves [A2]. onReady passes that list
            // to next, so index 0 on the second page means A2.
            cardTemplateRules.removeAt(detectionRule)
            cardTemplateRules.removeIf { it.group != group }
            cardTemplateRules.forEach {
                Logger.logd("CardReaderManager", "Remain rule : ${it.group} :: $it")
            }
            // Overwritten by the final capture, or cleared by an MRZ stop.
            results.templateDocType = rule.cardType

            return true
        }

        override fun onError(exception: XPlatformException?) {
            Logger.logd("CardReaderManager", "onError")
            docReaderFragment?.close()
            cardTemplateRules = CardTemplates.getCardTemplateRules(docType, targetNfc)
            // Reported as ERROR, which processResult maps to UNKNOWN_INTERNAL_ERROR.
            completion(Result.success(CardReaderCompletion(ResultState.ERROR)))
        }

        override fun onReady() {
            Logger.logd("CardReaderManager", "onReady()")
            // Once enough pages are captured, no further page is requested.
            if (results.images.size < pageCount) {
                Logger.logd("CardReaderManager", "Next Page")
                docReaderFragment?.next(results.isFrontImage, cardTemplateRules)
            }
        }
    }


    /**
     * Maps a finished capture to the scanner callback. CANCEL gives USER_CANCELLED, and a COMPLETE
     * with enough images gives COMPLETED_SUCCESSFULLY with data. Every other case gives
     * UNKNOWN_INTERNAL_ERROR.
     */
    private fun processResult(scannerCallback: ScannerCallback, state: ResultState, results: CardReaderResults?) {
        Logger.logd("CardReaderManager", "processResult() -> $state and $results")

        if (state == ResultState.CANCEL) {
            scannerCallback.onComplete(OCRProcessStatus.USER_CANCELLED)
            return
        }

        if (state == ResultState.COMPLETE &&
            results != null &&
            results.images.size >= pageCount
        ) {
            var front: String? = null
            var back: String? = null
            // If a side was captured more than once, the last image wins. With a single PP page,
            // the side not captured stays null in OCRData.
            for (image in results.images) {
                if (image.isFrontImage) {
                    front = ByteHelper.toBase64(image.data)
                } else {
                    back = ByteHelper.toBase64(image.data)
                }
            }

            // This return reports the error without closing the fragment.
            if (front.isNullOrEmpty() && back.isNullOrEmpty()) {
                Logger.loge("CardReaderManager", DefaultError.Device.imagesNull.description)
                scannerCallback.onComplete(OCRProcessStatus.UNKNOWN_INTERNAL_ERROR)
                return
            }

            val type = if (results.templateDocType.isNotEmpty())
                when(CardType.valueOf(results.templateDocType)) {
                    CardType.CC -> OCRDocumentType.CC
                    CardType.TR -> OCRDocumentType.TR
                    CardType.PP -> OCRDocumentType.PP
                } else {
                OCRDocumentType.UNKNOWN
            }

            val data = OCRData(
                front,
                back,
                type,
                results.mrz,
                results.passcode
            )

            // Cancel and error close the fragment in the callback; completed scans close it
            // here.
            docReaderFragment?.close()
            scannerCallback.onComplete(OCRProcessStatus.COMPLETED_SUCCESSFULLY, data)
        } else {
            // Example: an MRZ stop after 1 of 2 pages arrives as COMPLETE with one image, so it
            // lands here and the fragment is closed before the error is reported.
            if (state == ResultState.COMPLETE) {
                docReaderFragment?.close()
            }
            scannerCallback.onComplete(OCRProcessStatus.UNKNOWN_INTERNAL_ERROR)
        }
    }

    companion object

}

/*
 * Exposes the card reader scanner through a single object that forwards every call to one
 * CardReaderManager. Initialization, readiness and credential checks, UI customization, scanning
 * and unload all act on that same shared instance.
 */
package pt.sibs.xplatform.sdk.providers.ocr.card_reader

import android.app.Activity
import pt.sibs.xplatform.framework.executor.ScopeExecutor
import pt.sibs.xplatform.sdk.modules.ocr.OCRUICustomization
import pt.sibs.xplatform.sdk.modules.ocr.card_reader.CardReaderManager
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.OCRInitCallback
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.ScannerCallback
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.OCRDocumentType

object OCRProvider {

    /**
     * Created once when the object is first used and never replaced, so every method below reaches
     * this same manager instance.
     */
    private val cardReaderManager = CardReaderManager()

    fun init(initCallback: OCRInitCallback? = null) {
        cardReaderManager.init(initCallback)
    }

    fun isReady(): Boolean {
        return cardReaderManager.isReady()
    }

    fun requireCredentials(): Boolean {
        return cardReaderManager.requireCredentials()
    }

    fun setCustomization(from: OCRUICustomization) {
        cardReaderManager.setCustomization(from)
    }

    fun startScanner(view: Activity, docType: OCRDocumentType, targetNFC: Boolean, scannerCallback: ScannerCallback) {
        // The manager's startScanner is not called directly but wrapped in ScopeExecutor.runOnUI,
        // and targetNFC is passed through unchanged from the caller.
        ScopeExecutor.runOnUI {
            cardReaderManager.startScanner(view, docType, targetNFC, scannerCallback)
        }

        callMotion()
    }

    fun unload() {
        cardReaderManager.unload()
    }
}

fun callMotion() {}

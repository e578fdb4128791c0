/*
 * Forwards ID document scanning to the IdScannerManager object, giving callers one entry point for
 * init, readiness and credential checks, UI customization, scanning and unload. Unlike the card
 * reader provider, it gives callers no NFC choice.
 */
package pt.sibs.xplatform.sdk.providers.ocr.id_scanner

import android.app.Activity
import pt.sibs.xplatform.framework.executor.ScopeExecutor
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.IdScannerManager
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.model.IdScannerUICustomization
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.OCRInitCallback
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.ScannerCallback
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.OCRDocumentType
import pt.sibs.xplatform.sdk.providers.ocr.card_reader.callMotion

object IdScannerProvider {

    /**
     * Refers to the IdScannerManager object itself rather than a new instance, so
     * setUiCustomization, which names the object directly, reaches the same target as the other
     * methods.
     */
    private val idScannerManager = IdScannerManager

    fun init(initCallback: OCRInitCallback? = null) {
        idScannerManager.init(initCallback)
    }

    fun isReady(): Boolean {
        return idScannerManager.isReady()
    }

    fun requireCredentials(): Boolean {
        return idScannerManager.requireCredentials()
    }

    fun setUiCustomization(customUI: IdScannerUICustomization) {
        IdScannerManager.setCustomization(customUI)
    }

    fun startScanner(view: Activity, docType: OCRDocumentType, scannerCallback: ScannerCallback) {
        ScopeExecutor.runOnUI {
            // The NFC flag is always passed as true here, so callers of this provider cannot turn
            // it off.
            idScannerManager.startScanner(view, docType, true, scannerCallback)
        }
        callMotion()
    }

    fun unload() {
        idScannerManager.unload()
    }
}

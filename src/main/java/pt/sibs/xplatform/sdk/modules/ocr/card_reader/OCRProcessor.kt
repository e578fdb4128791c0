/*
 * Exposes the OCRProvider singleton as a facade, forwarding init, customization, scanning and
 * unload. init is skipped with a warning when the provider requires credentials.
 */
package pt.sibs.xplatform.sdk.modules.ocr.card_reader

import android.app.Activity
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.ocr.OCRUICustomization
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.ScannerCallback
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.OCRDocumentType
import pt.sibs.xplatform.sdk.providers.ocr.card_reader.OCRProvider

object OCRProcessor {
    private val provider: OCRProvider = OCRProvider

    fun init() {
        if (provider.requireCredentials()) {
            Logger.logw("OCRProcessor", "Require credentials.")
            return
        }

        provider.init()
    }

    fun setCustomization(from: OCRUICustomization) {
        provider.setCustomization(from)
    }

    fun startScanner(activity: Activity, docType: OCRDocumentType, targetNFC: Boolean, scannerCallback: ScannerCallback) {
        // When the provider is not ready nothing happens, so scannerCallback is never called.
        if (provider.isReady()) provider.startScanner(activity, docType, targetNFC, scannerCallback)
    }

    fun unload() {
        provider.unload()
    }
}

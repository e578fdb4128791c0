package pt.sibs.xplatform.sdk.modules.ocr.id_scanner

import android.app.Activity
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.model.IdScannerUICustomization
import pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces.ScannerCallback
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.OCRDocumentType
import pt.sibs.xplatform.sdk.providers.ocr.id_scanner.IdScannerProvider

/**
 * Entry point for the ID scanner capture process flow
 */
object IdScannerProcessor {

    private const val TAG = "IdScannerProcessor"

    private val provider: IdScannerProvider = IdScannerProvider

    /**
     * This function initializes the document reader provider.
     */
    fun init() {
        // If the provider requires credentials, init is skipped and only logged, so the provider
        // is not initialised here.
        if (!provider.requireCredentials()) provider.init()
        else Logger.logd(TAG, "Require credentials.")
    }

    /**
     * This function allows the integrator to set the UI element customization.
     * @param customUI Customization params
     */
    fun setCustomization(customUI: IdScannerUICustomization) {
        provider.setUiCustomization(customUI)
    }

    /**
     * Start the scan flow for a specific document type.
     * This function will initiate the scanning process for the specified document type.
     *
     * @param activity Embedding Activity
     * @param docType Document type to scan
     * @param scannerCallback Callback from the embedding layer.
     */
    fun startScanner(
        activity: Activity,
        docType: OCRDocumentType,
        scannerCallback: ScannerCallback
    ) {
        // When the provider is not ready this returns without invoking scannerCallback, so the
        // caller gets no completion.
        if (provider.isReady()) provider.startScanner(activity, docType, scannerCallback)
    }

    /**
     * Unload the provider to clear any variables used.
     */
    fun unload() {
        provider.unload()
    }
}

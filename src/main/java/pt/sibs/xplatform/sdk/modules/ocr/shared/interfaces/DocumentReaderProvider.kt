package pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces

import android.app.Activity
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.OCRDocumentType

/**
 * This interface outlines the essential methods for a document reader,
 * handling initialization, scanning, and cleanup.
 */

interface DocumentReaderProvider {
    /**
     * Initialize the document reader. This function should configure the reader
     * and prepare it for use. It should notify the result of the initialization
     * through the [initCallback].
     *
     */
    fun init(initCallback: OCRInitCallback?)

    /**
     * Checks if the document reader is ready to start scanning.
     */
    fun isReady(): Boolean

    /**
     * Checks if the document reader requires credentials.
     */
    fun requireCredentials(): Boolean

    /**
     * Starts the scanning process. The [docType] parameter indicates the specific
     * type of document to be scanned. It can be provided to configure the
     * scanner, if applicable. The results and completion state of the scanning process
     * are reported back through the [scannerCallback].
     */
    fun startScanner(
        activity: Activity,
        docType: OCRDocumentType,
        targetNFC: Boolean,
        scannerCallback: ScannerCallback
    )

    /**
     * Unloads the initialized document reader.
     * This function cleans up and releases the resources used by the scanners.
     */
    fun unload()
}

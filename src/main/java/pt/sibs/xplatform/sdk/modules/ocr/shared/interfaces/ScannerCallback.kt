package pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces

import pt.sibs.xplatform.sdk.modules.ocr.shared.model.OCRData
import pt.sibs.xplatform.sdk.providers.ocr.shared.model.OCRProcessStatus

/**
 * ocrData defaults to null. Overriding implementations inherit that default and cannot redeclare
 * it, so they must handle null.
 */
interface ScannerCallback {
    /**
     * Called when the scanning process has completed.
     * @param status The result status of the scanning process.
     * @param ocrData The scanned data, if any.
     */
    fun onComplete(status: OCRProcessStatus, ocrData: OCRData? = null)

    /**
     * Called while data required by the document scanner is being downloaded.
     * @param progress The download progress.
     */
    fun onDownloading(progress: Double)
}

package pt.sibs.xplatform.sdk.modules.ocr.shared.interfaces

import pt.sibs.xplatform.sdk.modules.ocr.shared.analyser_machine.AnalyserDataContext
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.OCRDocumentType

/**
 * Interface of Document Analyser, in charge of analysing documents of a given [OCRDocumentType].
 */
interface DocumentAnalyser {
    /**
     * Starts the analysis process for a specific [docType].
     * This function should deliver the outcome of the analysis to the [onComplete] callback.
     */
    fun analyse(
        docType: OCRDocumentType,
        dataContext: AnalyserDataContext,
        scannerListener: ScannerListener?,
        onComplete: (Boolean) -> Unit
    )
}

package pt.sibs.xplatform.sdk.modules.ocr.id_scanner.model

import pt.sibs.xplatform.sdk.modules.ocr.shared.model.OCRData
import pt.sibs.xplatform.sdk.providers.ocr.shared.model.OCRProcessStatus

/**
 * Outcome of one ID scan: its status and, when it succeeded, the captured data.
 */
data class IdScannerCompletion(
    var status: OCRProcessStatus,
    var results: OCRData? = null
)

package pt.sibs.xplatform.sdk.modules.ocr.shared.model

/**
 * Documents the scanner reads: citizen card (CC), residence permit (TR), passport (PP).
 */
enum class OCRDocumentType {
    CC,
    TR,
    PP,
    UNKNOWN
}

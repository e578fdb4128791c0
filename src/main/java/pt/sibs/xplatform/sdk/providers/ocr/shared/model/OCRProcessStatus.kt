package pt.sibs.xplatform.sdk.providers.ocr.shared.model

/**
 * How a document scan ended.
 */
enum class OCRProcessStatus {
    COMPLETED_SUCCESSFULLY,
    COMPLETED_UNSUCCESSFUL,
    USER_CANCELLED,
    UNKNOWN_INTERNAL_ERROR
}

package pt.sibs.xplatform.sdk.modules.ocr.shared.model.templates

/**
 * Document kind of a card template; names match OCRDocumentType's.
 */
enum class CardType {
    CC,
    TR,
    PP
}

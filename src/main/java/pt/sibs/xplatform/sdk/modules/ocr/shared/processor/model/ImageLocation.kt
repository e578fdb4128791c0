package pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model

/**
 * Quarter of the document image where an element (the holder's face) is expected.
 */
enum class ImageLocation {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}

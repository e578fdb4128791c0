/*
 * Converts document types to the integer codes 1 to 4 and back again.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.model

object OCRDocumentTypeMapper {

    fun inverseMap(type : OCRDocumentType): Int {
        return when (type) {
            OCRDocumentType.CC -> 1
            OCRDocumentType.TR -> 2
            OCRDocumentType.PP -> 3
            OCRDocumentType.UNKNOWN -> 4
        }
    }

    /**
     * Any code other than 1, 2 or 3 maps to UNKNOWN, including 4 and out-of-range values, so
     * map(inverseMap(x)) returns x for every type.
     */
    fun map(model: Int): OCRDocumentType {
        return when (model) {
            1 -> OCRDocumentType.CC
            2 -> OCRDocumentType.TR
            3 -> OCRDocumentType.PP
            else -> OCRDocumentType.UNKNOWN
        }
    }
}

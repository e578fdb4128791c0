/*
 * Holds the passport settings that CardTemplates uses for its "PP" front templates. The required
 * keyword is "PASSPORT" at precision 100, and the full keyword list is checked at precision 70 for
 * OCR and 50 for NFC. A face is expected, and the object bounds are 1349 to 1562.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.model.templates

import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.FaceData
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.ObjectData
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.TextData

object PassportRules {
    val objectData = ObjectData(1349, 1562)
    val requiredTexts = TextData(listOf("PASSPORT"), precision = 100)
    val allTexts = listOf("PASSPORT", "TYPE", "CODE", "NAME", "DATE", "PLACE", "BIRTH", "ISSUE", "AUTHORITY", "EXPIRY")
    val textOCR = TextData(allTexts, 70)
    val textNFC = TextData(allTexts, 50)
    val face = FaceData(true)
}

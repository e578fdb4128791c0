/*
 * Groups a group string, a card type and a side with six optional rule values. Each defaults to
 * null, so callers pass only the rules that apply.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.model.templates

import pt.sibs.xplatform.sdk.modules.ocr.shared.model.RequiredRules
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.FaceData
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.ObjectData
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.TextData

/**
 * As a data class, it gets generated equality and copy from all nine fields.
 */
data class CardRules(
    val group: String,
    val cardType: CardType,
    val cardSide: CardSide,
    val textRules: TextData? = null,
    val requiredTextRules: TextData? = null,
    val faceRules: FaceData? = null,
    val objectRules: ObjectData? = null,
    val mrzRules: RequiredRules? = null,
    val passcodeRules: RequiredRules? = null
)

/*
 * Carries one detection template as built by CardTemplates.getCardTemplateRules, with the card
 * type kept as its enum name. cardSide is the only mutable field, and every rule section after it
 * defaults to null.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model

import pt.sibs.xplatform.sdk.modules.ocr.shared.model.RequiredRules
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.templates.CardSide

data class DetectionRule(
    val group: String,
    val cardType: String,
    var cardSide: CardSide,
    val textData: TextData? = null,
    val requiredTextRules: TextData? = null,
    val faceData: FaceData? = null,
    val objectData: ObjectData? = null,
    val mrzData: RequiredRules? = null,
    val passcodeData: RequiredRules? = null,
)

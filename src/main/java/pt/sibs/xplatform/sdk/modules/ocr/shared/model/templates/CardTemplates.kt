/*
 * Builds the detection templates for passports, TR cards and two CC card groups, CC1 and CC2, and
 * turns them into DetectionRule objects. Each builder pairs a group name, card type and side with
 * keyword, face, object, MRZ and passcode settings taken from per-document rule objects. NFC and
 * OCR variants of a template differ only in their keyword list. getCardTemplateRules picks the NFC
 * or OCR set and converts each CardRules to a DetectionRule. When a specific document type is
 * requested, it also switches CC2 to the alternative required-text lists and drops rules of other
 * types.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.model.templates

import pt.sibs.xplatform.sdk.modules.ocr.shared.model.OCRDocumentType
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.RequiredRules
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.DetectionRule

object CardTemplates {
    /**
     * This one instance is passed to every template that sets MRZ rules. The CC2 and TR front
     * templates also receive it as their passcode rules.
     */
    private val mrzRules = RequiredRules(true)
    /**
     * Used only by the two TR back templates.
     */
    private val passcodeRules = RequiredRules(false)

    /**
     * When uniqueFrontType is true, which happens when a specific document type was requested, the
     * required keywords come from requiredFrontTexts2; otherwise they come from
     * requiredFrontTexts1.
     */
    fun getCC2FrontTemplateNFC(uniqueFrontType: Boolean = false): CardRules =
        CardRules(
            group = "CC2",
            cardType = CardType.CC,
            cardSide = CardSide.FRONT,
            textRules = CardCC2.textFrontNFC,
            requiredTextRules = if (uniqueFrontType) CardCC2.requiredFrontTexts2 else CardCC2.requiredFrontTexts1,
            faceRules = CardCC2.faceFront,
            objectRules = CardCC2.objectData,
            passcodeRules = mrzRules
        )

    /**
     * OCR counterpart of getCC2FrontTemplateNFC; only the keyword list differs.
     */
    fun getCC2FrontTemplateOCR(uniqueFrontType: Boolean = false): CardRules =
        CardRules(
            group = "CC2",
            cardType = CardType.CC,
            cardSide = CardSide.FRONT,
            textRules = CardCC2.textFrontOCR,
            requiredTextRules = if (uniqueFrontType) CardCC2.requiredFrontTexts2 else CardCC2.requiredFrontTexts1,
            faceRules = CardCC2.faceFront,
            objectRules = CardCC2.objectData,
            passcodeRules = mrzRules
        )

    /**
     * Used only by the OCR branch of getCardTemplateRules. It sets no MRZ or passcode rules, and
     * it uses the same required-text list as the CC1 back.
     */
    private fun cc1FrontTemplate(): CardRules =
        CardRules(
            group = "CC1",
            cardType = CardType.CC,
            cardSide = CardSide.FRONT,
            textRules = CardCC.textFront,
            requiredTextRules = CardCC.requiredTexts,
            faceRules = CardCC.faceFront,
            objectRules = CardCC.objectData
        )

    /**
     * The NFC and OCR TR front templates share one required-text list.
     */
    fun getTRFrontTemplateNFC(uniqueFrontType: Boolean = false): CardRules =
        CardRules(
            group = "TR",
            cardType = CardType.TR,
            cardSide = CardSide.FRONT,
            textRules = CardTR.textFrontNFC,
            requiredTextRules = CardTR.requiredFrontTexts,
            faceRules = CardTR.faceFront,
            objectRules = CardTR.objectData,
            passcodeRules = mrzRules
        )

    fun getTRFrontTemplateOCR(uniqueFrontType: Boolean = false): CardRules =
        CardRules(
            group = "TR",
            cardType = CardType.TR,
            cardSide = CardSide.FRONT,
            textRules = CardTR.textFrontOCR,
            requiredTextRules = CardTR.requiredFrontTexts,
            faceRules = CardTR.faceFront,
            objectRules = CardTR.objectData,
            passcodeRules = mrzRules
        )

    /**
     * Passport templates take no uniqueness flag, so their required text is always the single
     * "PASSPORT" keyword at precision 100.
     */
    private fun ppFrontTemplateNFC(): CardRules =
        CardRules(
            group = "PP",
            cardType = CardType.PP,
            cardSide = CardSide.FRONT,
            textRules = PassportRules.textNFC,
            requiredTextRules = PassportRules.requiredTexts,
            faceRules = PassportRules.face,
            objectRules = PassportRules.objectData,
            mrzRules = mrzRules
        )

    private fun ppFrontTemplateOCR(): CardRules =
        CardRules(
            group = "PP",
            cardType = CardType.PP,
            cardSide = CardSide.FRONT,
            textRules = PassportRules.textOCR,
            requiredTextRules = PassportRules.requiredTexts,
            faceRules = PassportRules.face,
            objectRules = PassportRules.objectData,
            mrzRules = mrzRules
        )

    /**
     * Back sides carry no face rules. uniqueBackType picks requiredBackTexts2 over
     * requiredBackTexts1.
     */
    fun getCC2BackTemplateNFC(uniqueBackType: Boolean = false): CardRules =
        CardRules(
            group = "CC2",
            cardType = CardType.CC,
            cardSide = CardSide.BACK,
            textRules = CardCC2.textBackNFC,
            requiredTextRules = if (uniqueBackType) CardCC2.requiredBackTexts2 else CardCC2.requiredBackTexts1,
            objectRules = CardCC2.objectData,
            mrzRules = mrzRules
        )

    fun getCC2BackTemplateOCR(uniqueBackType: Boolean = false): CardRules =
        CardRules(
            group = "CC2",
            cardType = CardType.CC,
            cardSide = CardSide.BACK,
            textRules = CardCC2.textBackOCR,
            requiredTextRules = if (uniqueBackType) CardCC2.requiredBackTexts2 else CardCC2.requiredBackTexts1,
            objectRules = CardCC2.objectData,
            mrzRules = mrzRules
        )

    private fun cc1BackTemplate(): CardRules =
        CardRules(
            group = "CC1",
            cardType = CardType.CC,
            cardSide = CardSide.BACK,
            textRules = CardCC.textBack,
            requiredTextRules = CardCC.requiredTexts,
            objectRules = CardCC.objectData
        )

    /**
     * Passes no requiredTextRules. The TR back templates are the only ones that set MRZ and
     * passcode rules from two different shared values.
     */
    fun getTRBackTemplateNFC(uniqueBackType: Boolean = false): CardRules =
        CardRules(
            group = "TR",
            cardType = CardType.TR,
            cardSide = CardSide.BACK,
            textRules = CardTR.textBackNFC,
            objectRules = CardTR.objectData,
            mrzRules = mrzRules,
            passcodeRules = passcodeRules
        )

    fun getTRBackTemplateOCR(uniqueBackType: Boolean = false): CardRules =
        CardRules(
            group = "TR",
            cardType = CardType.TR,
            cardSide = CardSide.BACK,
            textRules = CardTR.textBackOCR,
            objectRules = CardTR.objectData,
            mrzRules = mrzRules,
            passcodeRules = passcodeRules
        )

    /**
     * Builds a new list on each call. With targetNFC true and docType UNKNOWN it gives five rules
     * in this order: CC2 front, CC2 back, TR front, TR back, PP. With targetNFC false it gives
     * seven, with the two CC1 rules first.
     */
    fun getCardTemplateRules(docType: OCRDocumentType, targetNFC: Boolean): MutableList<DetectionRule> {
        val list: MutableList<DetectionRule> = mutableListOf()
        // Any type other than UNKNOWN counts as unique, which selects the second required-text
        // lists for CC2.
        val uniqueType: Boolean = docType != OCRDocumentType.UNKNOWN
        val cards: List<CardRules> = if (targetNFC) listOf(
            getCC2FrontTemplateNFC(uniqueType),
            getCC2BackTemplateNFC(uniqueType),
            getTRFrontTemplateNFC(uniqueType),
            getTRBackTemplateNFC(uniqueType),
            ppFrontTemplateNFC(),
        )
        else listOf(
            cc1FrontTemplate(),
            cc1BackTemplate(),
            getCC2FrontTemplateOCR(uniqueType),
            getCC2BackTemplateOCR(uniqueType),
            getTRFrontTemplateOCR(uniqueType),
            getTRBackTemplateOCR(uniqueType),
            ppFrontTemplateOCR()
        )
        // Copies each template field for field. cardType is stored as its enum name so it can be
        // compared with docType.name below.
        for (tpl in cards) {
            list.add(
                DetectionRule(
                    group = tpl.group,
                    cardType = tpl.cardType.name,
                    cardSide = tpl.cardSide,
                    textData = tpl.textRules,
                    requiredTextRules = tpl.requiredTextRules,
                    faceData = tpl.faceRules,
                    objectData = tpl.objectRules,
                    mrzData = tpl.mrzRules,
                    passcodeData = tpl.passcodeRules
                )
            )
        }

        // keep only the rules of the requested document type
        if (docType != OCRDocumentType.UNKNOWN) {
            // Matching is by name. A docType named "TR" keeps only the two TR rules, while a name
            // that matches no CardType leaves the list empty.
            list.removeAll { tpl -> tpl.cardType != docType.name }
        }

        return list
    }
}

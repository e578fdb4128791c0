/*
 * Describes the second layout of the card. Two shared label lists feed several TextData values:
 * two required sets per side, and OCR and NFC variants that differ only in the number passed with
 * the same list. Object properties initialize top to bottom, so both lists must stay declared
 * above the values that read them.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.model.templates

import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.FaceData
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.ImageLocation
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.ObjectData
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.TextData

/**
 * Possible important texts and faces in a Citizen Card version 2
 */
object CardCC2 {
    val objectData = ObjectData(1348, 1744)

    /**
     * Compared with CardCC, IDENTITY CARD replaces CITIZEN CARD, and the PORTUGAL and signature
     * labels are absent.
     */
    val allFrontTexts = listOf(
        "CART\u00C3O DE CIDAD\u00C3O",
        "IDENTITY CARD",
        "NOME",
        "GIVEN NAME",
        "APELIDO",
        "SURNAME",
        "ALTURA",
        "HEIGHT",
        "NACIONALIDADE",
        "NATIONALITY",
        "DOCUMENTO",
        "DOCUMENT N",
        "ID CIVIL",
        "CIVIL ID N",
        "REPUBLICA PORTUGUESA",
        "PORTUGUESE REPUBLIC",
        "DATA DE NASCIMENTO",
        "DATE OF BIRTH",
        "DATA DE VALIDADE",
        "EXPIRY DATE"
    )

    val allBackTexts = listOf(
        "CART\u00C3O DE CIDAD\u00C3O",
        "IDENTITY CARD",
        "PORTUGAL",
        "FILIAÇÃO",
        "PARENTS",
        "IDENTIFICAÇAO FISCAL",
        "TAX ID",
        "SEGURANCA SOCIAL",
        "SOCIAL SECURITY",
        "UTENTE DE SAUDE",
        "HEALTH"
    )

    /**
     * If some of this text is present, then the image is a valid CCv2
     */
    val requiredFrontTexts1 = TextData(listOf("IDENTITY CARD"), 100)
    /**
     * This second front set pairs both title labels with 50, instead of the single label with 100.
     */
    val requiredFrontTexts2 = TextData(listOf("IDENTITY CARD", "CART\u00C3O DE CIDAD\u00C3O"), 50)
    val requiredBackTexts1 = TextData(listOf("IDENTITY CARD"), 100)
    /**
     * These are five labels, all taken from allBackTexts, and they are paired with 20.
     */
    val requiredBackTexts2 = TextData(listOf("IDENTITY CARD", "CART\u00C3O DE CIDAD\u00C3O", "TAX ID", "SOCIAL SECURITY", "HEALTH"), 20)

    val textFrontOCR = TextData(allFrontTexts, 70)
    val textBackOCR = TextData(allBackTexts, 70)

    val textFrontNFC = TextData(allFrontTexts, 40)
    val textBackNFC = TextData(allBackTexts, 40)

    val faceFront = FaceData(true, ImageLocation.BOTTOM_LEFT)
    /**
     * Unlike CardCC.faceBack, this passes true, no location and a third value of false.
     */
    val faceBack = FaceData(true, null, false)
}

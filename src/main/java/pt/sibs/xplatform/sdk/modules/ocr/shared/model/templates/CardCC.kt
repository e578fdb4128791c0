/*
 * Holds fixed reference values for one card layout: the labels expected on the front and the back,
 * one required label set, an ObjectData pair and a face setting for each side. Every member is a
 * val that is built once, when the object is first used, and all callers share it.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.model.templates

import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.FaceData
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.ImageLocation
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.ObjectData
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.TextData

/**
 * Possible important texts and faces in a Citizen Card
 */
object CardCC {
    /**
     * CardCC2 uses the same pair, 1348 and 1744. CardTR differs only in the first value.
     */
    val objectData = ObjectData(1348, 1744)

    /**
     * Compared with CardCC2, this list adds PORTUGAL and the signature labels, and it has CITIZEN
     * CARD where CardCC2 has IDENTITY CARD.
     */
    val textFront = TextData(
        listOf(
            "CART\u00C3O DE CIDAD\u00C3O",
            "CITIZEN CARD",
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
            "PORTUGAL",
            "REPUBLICA PORTUGUESA",
            "PORTUGUESE REPUBLIC",
            "DATA DE NASCIMENTO",
            "DATE OF BIRTH",
            "DATA DE VALIDADE",
            "EXPIRY DATE",
            "ASSINATURA DO TITULAR",
            "HOLDER'S SIGNATURE"
        ), 70
    )

    val textBack = TextData(
        listOf(
            "CART\u00C3O DE CIDAD\u00C3O",
            "CITIZEN CARD",
            "PORTUGAL",
            "FILIAÇÃO",
            "PARENTS",
            "IDENTIFICAÇAO FISCAL",
            "TAX N",
            "SEGURANCA SOCIAL",
            "SOCIAL SECURITY",
            "UTENTE DE SAUDE",
            "HEALTH"
        ), 70
    )

    /**
     * Its only entry also appears in textFront and textBack, and it is paired with 100 rather than
     * 70.
     */
    val requiredTexts = TextData(listOf("CITIZEN CARD"), 100)

    //Options: BOTTOM_RIGHT, BOTTOM_LEFT...
    val faceFront = FaceData(true, ImageLocation.BOTTOM_RIGHT)
    /**
     * Unlike faceFront, the back passes false and no ImageLocation.
     */
    val faceBack = FaceData(false)
}

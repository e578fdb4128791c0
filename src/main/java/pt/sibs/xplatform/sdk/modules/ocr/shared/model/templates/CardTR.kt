/*
 * Holds reference values for a residence permit layout: front and back label lists, one required
 * front set, OCR and NFC TextData variants over the same lists, an ObjectData pair and a face
 * setting for each side. No required set is defined for the back.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.model.templates

import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.FaceData
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.ImageLocation
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.ObjectData
import pt.sibs.xplatform.sdk.modules.ocr.shared.processor.model.TextData

/**
 * Possible important texts and faces in a Residence Permit (Title Of Residence - Titulo de Residência)
 */
object CardTR {
    /**
     * The second value, 1744, matches CardCC and CardCC2, and only the first value, 1506, differs.
     */
    val objectData = ObjectData(1506, 1744)

    /**
     * Both the Portuguese and the English word for residence are listed with 50, and both also
     * appear in allFrontTexts.
     */
    val requiredFrontTexts = TextData(listOf("RESIDÊNCIA", "RESIDENCE"), 50)
    val allFrontTexts = listOf(
        "RESIDÊNCIA",
        "RESIDENCE",
        "PERMIT",
        //Top Part-----------------------
        "APELIDOS",
        "Nomes",//Or Forenames
        "SURNAMES",
        "Forenames",
        //Right Part----------------------
        "SEXO",
        "SEX",
        "NACIONALIDADE",
        "NATIONALITY",
        "DATA NASC",
        "BIRTH DATE",
        "TIPO DO TÍTULO",
        "TYPE OF PERMIT",
        "VALIDADE DO CARTÃO",
        "CARD EXPIRY",
        //INFORMATION--------------------
        "OBSERVAÇÕES",
        "REMARKS"
    )
    /**
     * This must stay declared above textBackOCR and textBackNFC, which read it during object
     * initialization. IDENT. FISCAL is listed whole and also as its two separate words.
     */
    val allBackTexts = listOf(
        //Top Part-----------------------
        "OBSERVAÇÕES",
        "REMARKS",
        //Column 1
        "DATA DE EMISSÃO",
        "DATE OF ISSUE",
        "LOCAL",
        "PLACE",
        "AUTORIDADE",
        "AUTHORITY",
        //Column 2
        "LOCAL NASC",
        "PLACE OF BIRTH",
        "MORADA",
        "ADDRESS",
        //Middle Text--------------------
        "NÚMEROS DE IDENTIFICAÇÃO", //PERSONAL NUMBERS
        "PERSONAL NUMBERS",
        //Bottom Columns------------------
        //Column 1
        "IDENT. FISCAL",
        "IDENT",
        "FISCAL",
        //Column 2
        "SEGURANÇA SOCIAL",
        //Column 3
        "UTENTE DE SAÚDE"
    )
    val textFrontOCR = TextData(allFrontTexts, 70)
    val textBackOCR = TextData(allBackTexts, 70)
    /**
     * These use the same lists as the OCR variants, paired with 40 instead of 70.
     */
    val textFrontNFC = TextData(allFrontTexts, 40)
    val textBackNFC = TextData(allBackTexts, 40)

    //Options: BOTTOM_RIGHT, BOTTOM_LEFT...
    val faceFront = FaceData(true, ImageLocation.BOTTOM_LEFT)
    /**
     * The front face sits at BOTTOM_LEFT, as in CardCC2, while the back passes only false.
     */
    val faceBack = FaceData(false)
}

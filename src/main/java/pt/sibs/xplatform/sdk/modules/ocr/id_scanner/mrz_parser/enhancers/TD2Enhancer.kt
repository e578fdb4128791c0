/*
 * Rebuilds a TD2 machine readable zone from OCR text whose filler runs may be shortened. Fields
 * are read in order through one WorkingText. The name ends at the first "<<<" and reading resumes
 * where namePattern finds the document number and nationality. Optional data ends at its first '<'
 * before the composite digit. An empty required field yields ""; otherwise fields are padded back
 * and joined.
 */
package pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.enhancers

import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.MRZParserUtils

object TD2Enhancer: MRZEnhancer.Enhancer {

    /**
     * Matches 13 characters: ten made of five to nine letters or digits, '<' fillers up to the
     * ninth place and a final digit, followed by three capital letters.
     */
    val namePattern = Regex("""(?=(([A-Z0-9]){5}<{4}[0-9])|(([A-Z0-9]){6}<{3}[0-9])|(([A-Z0-9]){7}<{2}[0-9])|(([A-Z0-9]){8}<{1}[0-9])|(([A-Z0-9]){9}[0-9])).{10}[A-Z]{3}""")

    private fun MRZEnhancerHelper.WorkingText.readIntField(length: Int, enforceAll: Boolean = true) =
        MRZEnhancerHelper.readInt(this, length, enforceAll)

    private fun MRZEnhancerHelper.WorkingText.readStringField(length: Int, enforceAll: Boolean = true) =
        MRZEnhancerHelper.readString(this, length, enforceAll)

    override fun tryEnhance(input: String): String {
        val text = MRZParserUtils.mapToAcceptedChars(input).replace(" ", "")

        if (text.length < 48) {
            return ""
        }

        val mrzWorker =  MRZEnhancerHelper.WorkingText(text)

        val length2 = 2
        val length3 = 3
        val length10 = 10
        val length1 = 1
        val length7 = 7
        val length31 = 31

        val docType = mrzWorker.readStringField(length2)
        val issuingState = mrzWorker.readStringField(length3)
        val fullName = readNameField(mrzWorker)
        // Ten characters hold the number with its check digit; the output pads to 9, and padEnd
        // never shortens, so a value of 9 or more characters is kept as read.
        val documentNumber = mrzWorker.readStringField(length10)
        val nationality = mrzWorker.readStringField(length3)
        val birthDate = mrzWorker.readIntField(length7)
        val sex = mrzWorker.readStringField(length1)
        val expiryDate = mrzWorker.readIntField(length7)
        val optionalData = readFieldBeforeFiller(mrzWorker, length1)
        val compositesCheckDigit = mrzWorker.readIntField(length1)
        if (listOf(
                documentNumber,
                birthDate,
                expiryDate,
                compositesCheckDigit
            ).any(String::isEmpty)
        ) {
            return ""
        }
        val dataCollection = listOf(
            docType to length2,
            issuingState to length3,
            fullName to length31,
            documentNumber to length10 - length1,
            nationality to length3,
            birthDate to length7,
            sex to length1,
            expiryDate to length7,
            optionalData to length7,
            compositesCheckDigit to length1
        )
        // With a 10-character document number the widths add up to 72.
        return dataCollection.fold("") { whole, (data, len) -> whole + MRZEnhancerHelper.paddingFiller(data, len) }
    }

    /**
     * "<<<" ends the name, since the "<<" separator inside a name does not match it.
     */
    private fun readNameField(mrzWorker: MRZEnhancerHelper.WorkingText): String {
        val length31 = 31
        val paddedNames = "<<<"
        val startIndex = mrzWorker.findIndexOf(paddedNames)
        val paddedName = startIndex != -1 && startIndex < (mrzWorker.index + length31)
        return if (!paddedName) {
            mrzWorker.readStringField(length31)
        } else {
            // Example: after "I<UTO", text "SURNAME<<GIVEN<<<AB12345<<7UTO…" has "<<<" at 19 and
            // namePattern matching at 22, so the name is "SURNAME<<GIVEN" and the three fillers
            // are skipped.
            val nextNameIndex = mrzWorker.nextFieldIndex(startIndex, namePattern)
            if (nextNameIndex == -1) {
                mrzWorker.readStringField(length31, enforceAll = false)
            } else {
                val left = mrzWorker.readStringField(startIndex - mrzWorker.index)
                mrzWorker.readStringField(nextNameIndex - startIndex)
                left
            }
        }
    }

    /**
     * Reads optional data of at most 7 characters; a '<' within that width ends the value, and
     * fillers are skipped up to the next run of lengthNextField digits.
     */
    private fun readFieldBeforeFiller(mrzWorker: MRZEnhancerHelper.WorkingText, lengthNextField: Int): String {
        val length7 = 7
        val value: String

        val fillerIndex = mrzWorker.findIndexOf("<")
        val andNextField = fillerIndex != -1 && fillerIndex < (mrzWorker.index + length7)
        return if (!andNextField) {
            mrzWorker.readStringField(length7)
        } else {
            val nextPeriodIndex = mrzWorker.nextFieldIndex(fillerIndex, lengthNextField, numericOnly = true)
            if (nextPeriodIndex == -1) {
                // No following numeric field found
                mrzWorker.readStringField(length7, enforceAll = false)
            } else {
                // Found start of numbers
                value = mrzWorker.readStringField(fillerIndex - mrzWorker.index)
                mrzWorker.readStringField(nextPeriodIndex - fillerIndex)
                value
            }
        }
    }
}

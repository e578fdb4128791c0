/*
 * Rebuilds a TD1 machine readable zone from OCR text whose filler runs may be shortened. Fields
 * are read in order through one WorkingText. The two optional-data fields end at their first '<',
 * and reading skips ahead to the next numeric field, which absorbs missing fillers. If a required
 * field is empty the result is ""; otherwise each field is padded back to its width and joined.
 */
package pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.enhancers

import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.MRZParserUtils

object TD1Enhancer : MRZEnhancer.Enhancer {

    private fun MRZEnhancerHelper.WorkingText.readIntField(length: Int, enforceAll: Boolean = true) =
        MRZEnhancerHelper.readInt(this, length, enforceAll)

    private fun MRZEnhancerHelper.WorkingText.readStringField(length: Int, enforceAll: Boolean = true) =
        MRZEnhancerHelper.readString(this, length, enforceAll)

    /**
     *   Line 1:
     *   Bytes: 1-2	Document code;
     *   Bytes: 3-5	Issuing State (ISO3166);
     *   Bytes: 6-14	Document number;
     *   Byte: 15	Check digit;
     *   Bytes: 16-30	Optional data;
     *
     *   Line 2:
     *   Bytes: 1-6	Date of Birth (YYMMDD);
     *   Byte: 7	Check digit;
     *   Bytes: 8: Sex;
     *   Bytes: 9-14	Date of Expiry (YYMMDD);
     *   Byte: 15	Check digit;
     *   Bytes: 16-18	Nationality (ISO3166);
     *   Bytes: 19-29	Optional data;
     *   Byte: 30	Composite check digit (9-30);
     *
     *   Line 3:
     *   Bytes: 1-30	Full Name (<<Surname<<Other Names + <);
     */
    override fun tryEnhance(input: String): String {
        val text = MRZParserUtils.mapToAcceptedChars(input).replace(" ", "")

        if (text.length < 60) {
            return ""
        }

        val mrzWorker =  MRZEnhancerHelper.WorkingText(text)

        val length2 = 2
        val length3 = 3
        val length9 = 9
        val length1 = 1
        val length7 = 7
        val length15 = 15
        val length11 = 11
        val length30 = 30

        val docType = mrzWorker.readStringField(length2)
        val issuingState = mrzWorker.readStringField(length3)
        val documentNumber = mrzWorker.readStringField(length9)
        val documentNumberCheck = mrzWorker.readStringField(length1)
        val line1OptionalData = readFieldBeforeFiller(mrzWorker, length15, length7)
        // Seven characters take the birth date and its check digit together, so both must form an
        // integer.
        val birthDate = mrzWorker.readIntField(length7)
        val sex = mrzWorker.readStringField(length1)
        val expiryDate = mrzWorker.readIntField(length7)
        val nationality = mrzWorker.readStringField(length3)
        val line2OptionalData = readFieldBeforeFiller(mrzWorker, length11, length1)
        val compositesCheckDigit = mrzWorker.readIntField(length1)
        // A name cut short at the end of the text is accepted and later padded back to 30.
        val fullName = mrzWorker.readStringField(length30, enforceAll = false)
        // A failed read finishes the cursor, so a failure before the composite check digit empties
        // it too; docType, issuingState, sex, nationality and fullName may be empty and are simply
        // padded.
        if (listOf(
                documentNumber,
                documentNumberCheck + line1OptionalData,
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
            documentNumber to length9,
            documentNumberCheck to length1,
            line1OptionalData to length15,
            birthDate to length7,
            sex to length1,
            expiryDate to length7,
            nationality to length3,
            line2OptionalData to length11,
            compositesCheckDigit to length1,
            fullName to length30
        )
        // The widths add up to 90, and no value read here exceeds its width, so a non-empty result
        // is exactly 90 characters.
        return dataCollection.fold("") { whole, (data, len) -> whole + MRZEnhancerHelper.paddingFiller(data, len) }
    }
    /**
     * Reads a field of at most length characters that may end early in '<' fillers.
     */
    private fun readFieldBeforeFiller(mrzWorker: MRZEnhancerHelper.WorkingText, length: Int, lengthNextField: Int): String {
        val fillerIndex = mrzWorker.findIndexOf("<")
        // A '<' at or past the field's end means the field is read at full width.
        val andNextField = fillerIndex != -1 && fillerIndex < mrzWorker.index + length
        return if (!andNextField) {
            mrzWorker.readStringField(length)
        } else {
            // Digits count as the next field only when lengthNextField of them stand in a row from
            // the filler onward.
            val nextPeriodIndex = mrzWorker.nextFieldIndex(fillerIndex, lengthNextField, numericOnly = true)
            if (nextPeriodIndex == -1) {
                // No following numeric field found
                mrzWorker.readStringField(length, enforceAll = false)
            } else {
                // Found start of numbers
                val left = mrzWorker.readStringField(fillerIndex - mrzWorker.index)
                // Example: at index 15 with "<<<<<8001014M…", the filler is at 15 and seven digits
                // start at 20, so the field reads as "" and the five fillers are skipped, to be
                // padded back to 15.
                mrzWorker.readStringField(nextPeriodIndex - fillerIndex)
                left
            }
        }
    }
}

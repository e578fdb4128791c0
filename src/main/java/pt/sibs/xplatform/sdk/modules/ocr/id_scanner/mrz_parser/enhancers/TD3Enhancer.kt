package pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.enhancers

import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.MRZParserUtils

object TD3Enhancer : MRZEnhancer.Enhancer {

    private fun MRZEnhancerHelper.WorkingText.readIntField(length: Int, enforceAll: Boolean = true) =
        MRZEnhancerHelper.readInt(this, length, enforceAll)

    private fun MRZEnhancerHelper.WorkingText.readStringField(length: Int, enforceAll: Boolean = true) =
        MRZEnhancerHelper.readString(this, length, enforceAll)

    /**
     *   Line 1:
     *   Bytes: 1-2	Document code;
     *   Bytes: 3-5	Issuing State (ISO3166);
     *   Bytes: 6-44	Full Name (Surname<<Other Names + <);
     *
     *   Line 2:
     *   Bytes: 1-9	Document number;
     *   Byte: 10	Check digit;
     *   Bytes: 11-13	Nationality (ISO3166);
     *   Bytes: 14-19	Date of Birth (YYMMDD);
     *   Byte: 20	Check digit;
     *   Byte: 21	Sex;
     *   Bytes: 22-27	Date of Expiry (YYMMDD);
     *   Byte: 28	Check digit;
     *   Bytes: 29-42	Personal number;
     *   Byte: 43	Check digit;
     *   Byte: 44	Composite check digit;
     */
    override fun tryEnhance(input: String): String {
        val text = MRZParserUtils.mapToAcceptedChars(input).replace(" ", "")

        if (text.length < 60) {
            return ""
        }

        val mrzWorker = MRZEnhancerHelper.WorkingText(text)

        val length2 = 2
        val length3 = 3
        val length10 = 10
        val length1 = 1
        val length7 = 7
        val length15 = 15
        val length39 = 39

        val docType = mrzWorker.readStringField(length2)
        val issuingState = mrzWorker.readStringField(length3)
        val fullName = readNameField(mrzWorker)
        // Ten characters: the document number and its check digit.
        val documentNumber = mrzWorker.readStringField(length10)
        val nationality = mrzWorker.readStringField(length3)
        val birthDate = mrzWorker.readIntField(length7)
        val sex = mrzWorker.readStringField(length1)
        val expiryDate = mrzWorker.readIntField(length7)
        val personalNumber = readFieldBeforeFiller(mrzWorker, length15)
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
            fullName to length39,
            documentNumber to length10 - length1,
            nationality to length3,
            birthDate to length7,
            sex to length1,
            expiryDate to length7,
            personalNumber to length15,
            compositesCheckDigit to length1
        )
        return dataCollection.fold("") { whole, (data, len) -> whole + MRZEnhancerHelper.paddingFiller(data, len) }
    }

    private fun readNameField(mrzWorker: MRZEnhancerHelper.WorkingText): String {
        val length39 = 39
        // Three fillers, so the '<<' between surname and given names does not end the name.
        val startIndex = mrzWorker.findIndexOf("<<<")
        val paddedName = startIndex != -1 && startIndex < (mrzWorker.index + length39)
        return if (!paddedName) {
            mrzWorker.readStringField(length39)
        } else {
            val nextNameIndex = mrzWorker.nextFieldIndex(startIndex, TD2Enhancer.namePattern)
            if (nextNameIndex == -1) {
                mrzWorker.readStringField(length39, enforceAll = false)
            } else {
                // The name is the text before the fillers; the fillers up to the document number
                // are skipped.
                val left = mrzWorker.readStringField(startIndex - mrzWorker.index)
                mrzWorker.readStringField(nextNameIndex - startIndex)
                left
            }
        }
    }

    private fun readFieldBeforeFiller(mrzWorker: MRZEnhancerHelper.WorkingText, length: Int): String {
        val fillerIndex = mrzWorker.findIndexOf("<")
        // A filler inside the personal number means it may be shortened; the composite check
        // digit is the next digit after the fillers.
        val andNextField = fillerIndex != -1 && fillerIndex < (mrzWorker.index + length)
        return if (!andNextField) {
            mrzWorker.readStringField(length)
        } else {
            val nextPeriodIndex = mrzWorker.nextFieldIndex(fillerIndex, 1, numericOnly = true)
            if (nextPeriodIndex == -1) {
                mrzWorker.readStringField(length, enforceAll = false)
            } else {
                val value = mrzWorker.readStringField(fillerIndex - mrzWorker.index)
                mrzWorker.readStringField(nextPeriodIndex - fillerIndex)
                value
            }
        }
    }
}

/*
 * Parses a two-line TD3 machine-readable zone into an MRZInfo using fixed 44-column positions.
 * parse copies the input and runs normalizeFields on the copy, then reads every field from it into
 * an MRZBuilder. The first line supplies document type, issuing country and names. The second line
 * supplies document number, nationality, dates, sex, optional data and all check digits. Ranges
 * are inclusive, so 28..41 covers fourteen characters.
 */
package pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.generic

import kotlin.ranges.IntRange
import pt.sibs.xplatform.framework.exception.XPlatformException
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.model.MRZInfo
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.DocumentParser
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.MRZBuilder
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.MRZParserUtils
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.extensions.extractNames
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.extensions.extractNumber
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.MRZFormat

/**
 * TD3 parser, extends Document Parser. Used for parsing 2 line, 44 characters length MRZ text.
 */
class Td3Parser : DocumentParser {

    /**
     * Except for documentTypeRange, countryCodeRange and namesRange, these positions index the
     * second line, which must be at least 44 characters long or substring throws.
     */
    companion object {
        private val documentTypeRange = 0..1
        private val countryCodeRange = 2..4
        private val documentNumberRange = 0..8
        private val documentNumberHashRange = 9..9
        private val optionalDataRange = 28..41

        private val birthdateRange = 13..18
        private val birthdateHashRange = 19..19
        private val expiryDateRange = 21..26
        private val expiryDateHashRange = 27..27
        private val nationalityRange = 10..12
        private val finalHashRange = 43..43

        private val finalHashRanges = listOf(
            1 to 0..9,
            1 to 13..19,
            1 to 21..42,
        )
        private val namesRange = 5..43
    }

    /**
     * Normalizes the copied lines before any field is read. The document number range is included
     * only when notNumericOnly is true, and its check digit at index 9 is processed either way.
     */
    private fun MutableList<String>.normalizeFields(notNumericOnly: Boolean) {
        with(MRZParserUtils) {
            mapToAcceptedChars()
            if (notNumericOnly) {
                substringWithReplace(1, documentNumberRange)
            }
            substringWithReplace(1, documentNumberHashRange)
            substringWithReplace(1, birthdateRange)
            extractNumberWithReplace(1, birthdateHashRange)
            substringWithReplace(1, expiryDateRange)
            extractNumberWithReplace(1, expiryDateHashRange)
            extractNumberWithReplace(1, finalHashRange)
        }
    }

    /**
     * Returns the inclusive range pair.second of line pair.first.
     */
    private fun List<String>.extractSegment(pair: Pair<Int, IntRange>): CharSequence {
        return this[pair.first].substring(pair.second)
    }

    /**
     * Equivalent to the two-argument parse with replaceLetterByNumber set to false.
     */
    @Throws(XPlatformException::class)
    override fun parse(lines: List<String>): MRZInfo = parse(lines, false)

    @Throws(XPlatformException::class)
    override fun parse(lines: List<String>, replaceLetterByNumber: Boolean): MRZInfo {
        // The caller's list is copied before it is changed. Fewer than two lines throws on index
        // access.
        val mrzLinesFiltered = lines.toMutableList()
        mrzLinesFiltered.normalizeFields(replaceLetterByNumber)

        val firstLine = mrzLinesFiltered[0]
        val secondLine = mrzLinesFiltered[1]

        val mrzBuilder = MRZBuilder().apply {
            setFormat(MRZFormat.TD3)
            with(MRZParserUtils) {
                setDocumentType(firstLine.substring(documentTypeRange))
                setCountryCode(firstLine.substring(countryCodeRange))

                // The document number uses the same replaceLetterByNumber flag that was passed to
                // normalizeFields.
                setDocumentNumber(mrzLinesFiltered.substring(1, documentNumberRange, replaceLetterByNumber))
                setDocumentNumberHash(secondLine.extractNumber(documentNumberHashRange))
                setOptionalData(secondLine.substring(optionalDataRange))

                setBirthdate(mrzLinesFiltered.substringWithReplace(1, birthdateRange))
                setBirthdateHash(mrzLinesFiltered.extractNumberWithReplace(1, birthdateHashRange))
                // The sex character sits at index 20, between the birth check digit at 19 and the
                // expiry date at 21..26.
                setSex(secondLine[20].toString())
                setExpiryDate(mrzLinesFiltered.substringWithReplace(1, expiryDateRange))
                setExpiryDateHash(mrzLinesFiltered.extractNumberWithReplace(1, expiryDateHashRange))

                setNationalityCountryCode(secondLine.substring(nationalityRange))

                // Concatenates the three segments into the 39-character composite string, paired
                // with the digit read from index 43.
                setFinalHashString(finalHashRanges.joinToString("") { mrzLinesFiltered.extractSegment(it) })
                setFinalHash(mrzLinesFiltered.extractNumberWithReplace(1, finalHashRange))

                // Names run from index 5, after the type and issuer code, to the last column of
                // the first line.
                val (surNames, givenNames) = firstLine.extractNames(namesRange)
                setSurnames(surNames)
                setGivenNames(givenNames)
                // The stored full MRZ is the normalized copy joined with newlines.
                setFullMrz(mrzLinesFiltered.joinToString("\n"))
            }
        }

        return mrzBuilder.build()
    }
}

package pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.generic

import kotlin.ranges.IntRange
import pt.sibs.xplatform.framework.exception.XPlatformException
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.model.MRZInfo
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.DocumentParser
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.MRZBuilder
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.MRZParserUtils
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.extensions.extractNames
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.extensions.extractNumber
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.extensions.sanitize
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.MRZFormat

/**
 * TD1 parser, extends Document Parser. Used for parsing 3 line, 30 characters length MRZ text.
 *
 */
class Td1Parser : DocumentParser {

    companion object {
        private val documentTypeRange = 0..1
        private val countryCodeRange = 2..4
        private val documentNumberRange = 5..13
        private val documentNumberHashRange = 14..14
        private val optionalDataRange = 15..29

        private val birthdateRange = 0..5
        private val birthdateHashRange = 6..6
        private val expiryDateRange = 8..13
        private val expiryDateHashRange = 14..14
        private val nationalityRange = 15..17
        private val optionalData2Range = 18..28
        private val finalHashRange = 29..29

        private val finalHashInputRange = 0..29
        private val finalHashRanges = listOf(
            0 to 5..29,
            1 to 0..6,
            1 to 8..14,
            1 to 18..28,
        )
    }

    private fun MutableList<String>.normalizeFields(replaceLetterByNumber: Boolean) {
        with(MRZParserUtils) {
            mapToAcceptedChars()
            if (replaceLetterByNumber) {
                substringWithReplace(0, documentNumberRange)
            }
            substringWithReplace(1, birthdateRange)
            extractNumberWithReplace(1, birthdateHashRange)
            substringWithReplace(1, expiryDateRange)
            extractNumberWithReplace(1, expiryDateHashRange)
            extractNumberWithReplace(1, finalHashRange)
        }
    }

    /**
     * Returns the inclusive range pair.second of line pair.first; for example, 1 to 8..14 yields
     * seven characters of the second line.
     */
    private fun List<String>.extractSegment(pair: Pair<Int, IntRange>): CharSequence {
        val line = this[pair.first]
        return with(MRZParserUtils) { line.substring(pair.second) }
    }

    /**
     * Delegates to the two-argument parse with replaceLetterByNumber set to false.
     */
    @Throws(XPlatformException::class)
    override fun parse(lines: List<String>): MRZInfo {
        return parse(lines, false)
    }


    @Throws(XPlatformException::class)
    override fun parse(lines: List<String>, replaceLetterByNumber: Boolean): MRZInfo {
        // Works on a copy, so normalizeFields never alters the caller's list. At least three lines
        // are required, since indices 0 to 2 are read.
        val mrzLinesFiltered = lines.toMutableList()
        mrzLinesFiltered.normalizeFields(replaceLetterByNumber)

        val firstLine = mrzLinesFiltered[0]
        val secondLine = mrzLinesFiltered[1]
        val thirdLine = mrzLinesFiltered[2]
        val fullMrz = mrzLinesFiltered
        val mrzBuilder = MRZBuilder().apply {
            setFormat(MRZFormat.TD1)
            with(MRZParserUtils) {
                setDocumentType(firstLine.substring(documentTypeRange))
                setCountryCode(firstLine.substring(countryCodeRange))

                // Read the 'documentNumber' and 'optionalData' fields.
                var documentNumber = fullMrz.substring(0, documentNumberRange, replaceLetterByNumber)
                // Index 14 normally holds the check digit, so a '<' there means the number is
                // longer than the nine characters read above.
                if (firstLine[documentNumberHashRange.first] == '<') {
                    // The document number continues after the filler; its check digit precedes the next filler.
                    val substring = firstLine.substring(documentNumberHashRange.first + 1)
                    // Scans for the first '<' after index 14 and takes the character just before
                    // it as the check digit, with a non-digit giving 0; for a remainder of
                    // "AB3<<<" the hash is 3. If no '<' is found, no hash is set here.
                    var i = 0
                    while (i < substring.length) {
                        val c = substring[i]
                        if (c == '<') {
                            setDocumentNumberHash(substring[i - 1].digitToIntOrNull() ?: 0)
                            break
                        }
                        i++
                    }
                    // The remainder is sanitized and its last character dropped before it is
                    // appended to the first nine characters.
                    substring.sanitize().dropLast(1).let {
                        documentNumber += it
                    }
                } else {
                    setDocumentNumberHash(firstLine.extractNumber(documentNumberHashRange))
                }

                setDocumentNumber(documentNumber)

                setOptionalData(firstLine.substring(optionalDataRange))

                setBirthdate(fullMrz.substringWithReplace(1, birthdateRange))
                setBirthdateHash(fullMrz.extractNumberWithReplace(1, birthdateHashRange))

                // Sex is the single character at index 7 of the second line, between the birth
                // check digit and the expiry date.
                setSex(secondLine[7].toString())
                setExpiryDate(fullMrz.substringWithReplace(1, expiryDateRange))
                setExpiryDateHash(fullMrz.extractNumberWithReplace(1, expiryDateHashRange))

                setNationalityCountryCode(secondLine.substring(nationalityRange))

                setOptionalData2(secondLine.substring(optionalData2Range))

                // Joins the four finalHashRanges segments into the 50-character composite string;
                // the digit at index 29 of the second line is stored alongside it.
                setFinalHashString(finalHashRanges.joinToString("") { fullMrz.extractSegment(it) })
                setFinalHash(fullMrz.extractNumberWithReplace(1, finalHashRange))

                // Names come from the whole third line, whereas the TD2 and TD3 parsers take them
                // from part of the first line.
                val (surNames, givenNames) = thirdLine.extractNames()
                setSurnames(surNames)
                setGivenNames(givenNames)
                // The stored full MRZ is the normalized copy joined with newlines, not the raw
                // input.
                setFullMrz(fullMrz.joinToString("\n"))
            }
        }

        return mrzBuilder.build()
    }
}

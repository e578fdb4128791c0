package pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser

import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.extensions.exchangeLetters

/**
 * Helpers the TD parsers use on the working copy of the MRZ lines.
 */
object MRZParserUtils {

    private const val FILLER = '<'

    /**
     * ICAO 9303 check digit: '<' counts 0, digits their value, A..Z 10..35; weights 7, 3, 1
     * repeat; the digit is the sum modulo 10. "L898902C3" gives 6.
     */
    fun checkDigit(text: CharSequence): Int =
        text.foldIndexed(0) { index, sum, c ->
            val value = when (c) {
                in '0'..'9' -> c - '0'
                in 'A'..'Z' -> c - 'A' + 10
                else -> 0
            }
            sum + value * intArrayOf(7, 3, 1)[index % 3]
        } % 10

    /**
     * Upper case, with anything that is no letter, digit, filler or blank read as a filler
     * (OCR gives '«' or '‹' for '<').
     */
    fun mapToAcceptedChars(input: String): String =
        input.uppercase().map { c ->
            if (c in 'A'..'Z' || c in '0'..'9' || c == FILLER || c.isWhitespace()) c else FILLER
        }.joinToString("")

    fun MutableList<String>.mapToAcceptedChars() {
        for (i in indices) {
            this[i] = mapToAcceptedChars(this[i]).filterNot { it.isWhitespace() }
        }
    }

    /**
     * Letters in a numeric field of line lineIndex become digits, in the list too; returns the
     * field.
     */
    fun MutableList<String>.substringWithReplace(lineIndex: Int, range: IntRange): String {
        val line = this[lineIndex]
        val field = exchangeLetters(line.substring(range))
        this[lineIndex] = line.replaceRange(range, field)
        return field
    }

    /**
     * As substringWithReplace, read as a number (a check digit); null when it is none.
     */
    fun MutableList<String>.extractNumberWithReplace(lineIndex: Int, range: IntRange): Int? =
        substringWithReplace(lineIndex, range).toIntOrNull()

    fun List<String>.substring(lineIndex: Int, range: IntRange, replaceLetterByNumber: Boolean): String {
        val field = this[lineIndex].substring(range)
        return if (replaceLetterByNumber) exchangeLetters(field) else field
    }
}

package pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.extensions

private const val FILLER = '<'

/**
 * Letters that OCR reads in place of digits, by the digit they stand for.
 */
private val letterToDigit = mapOf(
    'O' to '0', 'Q' to '0', 'D' to '0',
    'I' to '1', 'L' to '1',
    'Z' to '2',
    'S' to '5',
    'G' to '6',
    'B' to '8'
)

/**
 * For numeric fields: every look-alike letter becomes its digit, e.g. "O1O2S9" gives "010259".
 */
fun exchangeLetters(text: String): String = text.map { letterToDigit[it] ?: it }.joinToString("")

/**
 * The digit of a one-character field (a check digit), or null when it is no digit.
 */
fun String.extractNumber(range: IntRange): Int? = substring(range).toIntOrNull()

/**
 * The field without its fillers: "7349<<<" gives "7349".
 */
fun String.sanitize(): String = filterNot { it == FILLER || it.isWhitespace() }

/**
 * Surnames and given names of a name field: "ERIKSSON<<ANNA<MARIA<<<" gives
 * ("ERIKSSON", "ANNA MARIA").
 */
fun String.extractNames(range: IntRange = indices): Pair<String, String> {
    val field = substring(range.first, minOf(range.last + 1, length))
    val surnames = field.substringBefore("$FILLER$FILLER")
    val givenNames = if (field.contains("$FILLER$FILLER")) field.substringAfter("$FILLER$FILLER") else ""
    return surnames.toName() to givenNames.toName()
}

private fun String.toName(): String = replace(FILLER, ' ').trim().replace(Regex(" +"), " ")

/**
 * The MRZ as lines of its layout: a text without line breaks of 90, 72 or 88 characters is cut
 * into 3x30, 2x36 or 2x44; a text that already has line breaks keeps them.
 */
fun String.linefy(): String {
    val text = trim()
    if (text.contains('\n')) {
        return text.lines().map { it.trim() }.filter { it.isNotEmpty() }.joinToString("\n")
    }
    val lineLength = when (text.length) {
        90 -> 30
        72 -> 36
        88 -> 44
        else -> return text
    }
    return text.chunked(lineLength).joinToString("\n")
}

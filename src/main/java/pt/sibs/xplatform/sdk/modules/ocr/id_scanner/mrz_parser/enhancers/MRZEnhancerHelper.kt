/*
 * Gives the format enhancers a read cursor over cleaned MRZ text and field readers built on it.
 * WorkingText holds the text and the position as one pair. A successful read moves the position
 * on. A short or invalid read sets it to -1, so every later read returns empty, which lets callers
 * read all fields in order and test for empties once.
 */
package pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.enhancers

import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.extensions.exchangeLetters

object MRZEnhancerHelper {

    val infoChars: CharArray = ('A'..'Z').plus('0'..'9').toCharArray()
    val numericChars: CharArray = ('0'..'4').plus('5'..'9').toCharArray()

    fun paddingFiller(text: String, length: Int): String = text.padEnd(length, '<')

    val infoPattern = "[A-Z0-9]"
    val numericPattern = "[0-9]"

    fun readInt(workingText: WorkingText, length: Int, enforceAll: Boolean = true): String {
        return readInt(workingText, length, { it }, enforceAll)
    }

    fun readString(workingText: WorkingText, length: Int, enforceAll: Boolean = true): String {
        return readString(workingText, length, { it }, enforceAll)
    }

    class WorkingText(_text: String) {
        /**
         * The position is Int.MIN_VALUE before the first read, the offset of the next unread
         * character while reading, and -1 once finished.
         */
        private var state: Pair<String, Int> = Pair(_text, Int.MIN_VALUE)
        val text: String
            get() = state.first
        val index: Int
            get() = state.second

        private fun isReadable(length: Int): Boolean {
            // Int.MIN_VALUE marks a text not read yet; adding it once more wraps the index to 0
            if (index == Int.MIN_VALUE) {
                advance(Int.MIN_VALUE)
            }
            return index >= 0 && length >= 0
        }

        private fun advance(diff: Int) {
            state = text to index + diff
        }

        /**
         * Example at index 3 of "AB<12": current(2) returns "12" and moves to 5; current(4) at
         * index 3 would instead return "" and finish, or with enforceAll false return "12" and
         * finish.
         */
        fun current(length: Int, enforceAll: Boolean = true): String {
            if (!isReadable(length)) {
                finish()
                return ""
            }

            val restLen = text.length - index
            if (restLen < length) {
                if (enforceAll) {
                    finish()
                    return ""
                } else {
                    val value = text.substring(index)
                    finish()
                    return value
                }
            }

            val v = text.substring(index, index + length)
            advance(v.length)
            return v
        }

        fun findIndexOf(substring: String, startAt: Int = 0): Int {
            return text.indexOf(substring, index + startAt)
        }

        fun finish() {
            state = text to -1
        }

        /**
         * Jumps to the first letter or digit at or after startAt (digit only when numericOnly),
         * then returns where validPattern first matches from there.
         */
        fun nextFieldIndex(startAt: Int, validPattern: Regex, numericOnly: Boolean = false): Int {
            if (startAt < 0 || text.length <= startAt)
                return -1

            val chars = if (numericOnly) numericChars else infoChars
            val idx = text.substring(startAt).indexOfAny(chars)

            val firstPeriod = if (idx >= 0) idx + startAt else idx
            return validPattern.find(text, startIndex = firstPeriod)?.range?.first ?: -1
        }

        fun nextFieldIndex(
            startAt: Int,
            minFieldLength: Int = 1,
            numericOnly: Boolean = false
        ): Int {
            if (startAt < 0 || text.length <= startAt)
                return -1

            val chars = if (numericOnly) numericChars else infoChars
            val idx = text.substring(startAt).indexOfAny(chars).let { found ->
                if (found < 0) found else found + startAt
            }

            val fieldPattern = if (numericOnly) numericPattern else infoPattern
            // Example: for text "AB<<1<234", startAt 2, minFieldLength 3 and numericOnly, the
            // first digit is at 4, and "[0-9]{3}" searched from 4 gives 6; with minFieldLength 1
            // the result is 4.
            return if (idx < 0 || minFieldLength <= 1) idx
            else Regex("$fieldPattern{$minFieldLength}").find(text, startIndex = idx)?.range?.first ?: -1
        }
    }

    /**
     * Strips only trailing '<': "AB<C<<<" becomes "AB<C"; a space already present would come back
     * as '<'.
     */
    fun trimFiller(text: String) = text.replace("<", " ").trimEnd().replace(" ", "<")

    fun readInt(workingText: WorkingText, length: Int, evaluate: (String) -> String, enforceAll: Boolean = true): String {
        // The slice passes through exchangeLetters, then the caller's transform, then trailing '<'
        // removal, and the integer test is made on that final string.
        val maybeInt = readString(workingText, length, { text -> evaluate(exchangeLetters(text)) }, enforceAll)
        val isInt = maybeInt.toIntOrNull() != null
        // A failed integer test ends the cursor, so all later fields read as empty.
        if (!isInt) {
            workingText.finish()
            return ""
        }
        return maybeInt
    }

    fun readString(workingText: WorkingText, length: Int, evaluate: (String) -> String, enforceAll: Boolean = true): String {
        return workingText.current(length, enforceAll)
            .let(evaluate)
            .let(MRZEnhancerHelper::trimFiller)
    }
}

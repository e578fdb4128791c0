/*
 * Pads and strips strings with a chosen character, turns byte arrays into strings one byte per
 * char, checks that such strings hold only digits, and splits or joins strings. The pad removers
 * use the two index searches to find where padding ends, toNumericString validates the output of
 * the byte-array toString through NumericHelper.isNumeric, and the sized numeric toString
 * overloads zero-fill through leftPad. The object keeps no mutable state.
 */
package pt.sibs.xplatform.framework.utils.helpers

import java.nio.charset.Charset
import java.util.Arrays
import java.util.Locale
import kotlin.experimental.and
import kotlin.math.min

/**
 * Helper methods to handle strings.
 *
 */
object StringHelper {

    const val CHAR_0 = 48
    const val CHAR_9 = 57
    const val CHAR_A = 65
    const val CHAR_F = 70
    val ISO_8859_1_CHARSET: Charset = charset("ISO-8859-1")

    fun isEmpty(str: String?): Boolean {
        return str == null || str.isEmpty()
    }

    /**
     * Returns the index of the first character not found in searchChars, for example ("00120",
     * "0") gives 2; -1 means every character is in the set or either argument is empty.
     */
    fun indexOfAnyBut(str: String, searchChars: String): Int {
        if (isEmpty(str) || isEmpty(searchChars)) {
            return -1
        }
        val sz = str.length
        for (i in 0 until sz) {
            if (searchChars.indexOf(str[i]) < 0) {
                return i
            }
        }
        return -1
    }

    /**
     * Scans from the end instead, so ("12000", "0") gives 1.
     */
    fun lastIndexOfAnyBut(str: String, searchChars: String): Int {
        if (isEmpty(str) || isEmpty(searchChars)) {
            return -1
        }
        val sz = str.length
        for (i in sz - 1 downTo 0) {
            if (searchChars.indexOf(str[i]) < 0) {
                return i
            }
        }
        return -1
    }

    fun leftPad(str: String, length: Int): String =
        leftPad(str, length, ' ')

    fun leftPad(str: String, length: Int, padChar: Char): String {

        // A string already at or over the target length is returned as it is, never truncated;
        // ("7", 3, '0') gives "007".
        return if (length > str.length) {
            val data = CharArray(length)
            Arrays.fill(data, 0, length - str.length, padChar)
            // Copies the whole string into the tail of the buffer, after the length - str.length
            // pad characters filled above.
            str.toCharArray(data, length - str.length, 0, str.length)

            String(data)
        } else {
            str
        }

    }

    fun rightPad(str: String, length: Int): String =
        rightPad(str, length, ' ')

    fun rightPad(str: String, length: Int, padChar: Char): String {
        return if (length > str.length) {
            val data = CharArray(length)
            str.toCharArray(data, 0, 0, str.length)
            Arrays.fill(data, str.length, length, padChar)

            String(data)
        } else {

            str
        }
    }

    /**
     * A string made only of pad characters gives index -1 and comes back unchanged, so "000" stays
     * "000" rather than becoming empty.
     */
    fun removeLeftPad(str: String, padChar: Char): String {
        val index = indexOfAnyBut(str, "$padChar")
        return if (index >= 0) {
            str.substring(index)
        } else {
            str
        }
    }

    /**
     * Keeps everything up to the last non-pad character, so ("12000", '0') gives "12".
     */
    fun removeRightPad(str: String, padChar: Char): String {
        val index = lastIndexOfAnyBut(str, "$padChar")
        return if (index >= 0) {
            str.substring(0, index + 1)
        } else {
            str
        }
    }

    fun toNumericString(data: ByteArray): String = toNumericString(data, 0, data.size)

    fun toNumericString(data: ByteArray, offset: Int, length: Int): String {

        // A zero length returns at once, so no digit check is made.
        if (length == 0) return ""

        val hex = toString(data, offset, length)

        // Only bytes that map to the characters '0' to '9' pass; any other byte throws
        // NumberFormatException.
        return if (NumericHelper.isNumeric(hex)) {
            hex
        } else {
            throw NumberFormatException("invalid characters for an number: $hex")
        }
    }

    fun toString(data: ByteArray): String = toString(data, 0, data.size)

    fun toString(data: ByteArray, offset: Int, length: Int): String {

        val charArray = CharArray(length)
        for (i in 0 until length) {
            // Each byte becomes one char whose code is the byte masked with ByteHelper.ALL_BITS;
            // no charset decoding is applied.
            val value = (data[offset + i].toInt() and ByteHelper.ALL_BITS.toInt()).toChar()
            charArray[i] = value
        }

        return String(charArray)
    }

    /**
     * @param value long value to be converted
     *
     * @return the string representation of the long value
     */
    fun toString(value: Long): String = value.toString()

    /**
     * Zero-fills on the left up to length, but a longer value is kept whole: (12345, 3) gives
     * "12345".
     */
    fun toString(value: Long, length: Int): String = leftPad(toString(value), length, '0')

    /**
     * @param value integer value to be converted
     *
     * @return the string representation of the integer value
     */
    fun toString(value: Int): String = value.toString()

    fun toString(value: Int, length: Int): String = leftPad(toString(value), length, '0')

    /**
     * A null value throws NullPointerException from the !! operator.
     */
    fun toString(value: Int?): String = value!!.toString()

    /**
     * @param value double value to be converted
     *
     * @return the string representation of the double value
     */
    fun toString(value: Double): String = value.toString()

    fun toString(value: Double, length: Int): String = leftPad(toString(value), length, '0')

    fun splitByLen(strToSplit: String, splitLen: Int): Array<String?> {
        var strToSplit = strToSplit
        // Integer division drops any tail shorter than splitLen, so ("abcdefg", 3) gives ["abc",
        // "def"] and "g" is lost.
        val numSplits = strToSplit.length / splitLen
        val splittedBuff = arrayOfNulls<String>(numSplits)

        // Builds a lookbehind that matches right after each run of splitLen characters from the
        // previous match; splitting with limit 2 then peels one chunk per loop pass.
        val regex = "(?<=\\G.{0})".replace("0", Integer.toString(splitLen))

        for (i in 0 until numSplits) {
            val arr = strToSplit.split(regex.toRegex(), 2).toTypedArray()
            splittedBuff[i] = arr[0]
            strToSplit = try {
                // When the split yields a single piece, the caught index error leaves an empty
                // remainder.
                arr[1]
            } catch (e: ArrayIndexOutOfBoundsException) {
                ""
            }
        }

        return splittedBuff
    }

    fun splitInLines(fullString: String, lineLength: Int): String {

        val output = StringBuilder()
        var separator = ""
        // Every chunk has lineLength characters except possibly the last; ("abcde", 2) gives
        // "ab\ncd\ne", and an empty input gives "".
        for (i in fullString.indices step lineLength) {
            output.append(separator)
            output.append(fullString.substring(i, min(fullString.length, i + lineLength)))
            separator = "\n"
        }

        return output.toString()
    }

    /**
     * Puts the separator only between elements, so a one-element array returns that element alone;
     * a null or empty array gives "".
     */
    fun toSeparatedList(listOfStrings: Array<String>?, separator: String?): String {
        if (listOfStrings == null || listOfStrings.isEmpty()) {
            return ""
        }

        val separatedList = StringBuilder()
        for (i in 0 until (listOfStrings.size - 1)) {
            separatedList.append(listOfStrings[i])
            separatedList.append(separator)
        }

        separatedList.append(listOfStrings[listOfStrings.size - 1])

        return separatedList.toString()
    }

    /**
     * Returns a copy of this string having its first letter converted to upper case using the rules of the current default locale.
     *
     * @param input string
     *
     * @return a copy of this string having its first letter converted to upper case
     */
    fun capitalize(input: String): String = input.substring(0, 1).uppercase(Locale.getDefault()) + input.substring(1)

}

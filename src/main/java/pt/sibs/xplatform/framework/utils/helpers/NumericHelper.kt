package pt.sibs.xplatform.framework.utils.helpers

import kotlin.experimental.and
import kotlin.math.log10

/**
 * Numeric helper methods to convert BCD.
 *
 */
object NumericHelper {

    const val INVALID_BCD_PREFIX  = "invalid bcd format: "
    const val ODD_LENGTH_MESSAGE  = "string is not even: length = "
    const val INT_OVERFLOW_MESSAGE = "Number is bigger than possible for an integer"
    const val LONG_OVERFLOW_MESSAGE = "Number is bigger than possible for a long"


    /**
     * Widens to Long so both overloads share one digit count.
     */
    fun getNumberOfDigits(value: Int): Int = getNumberOfDigits(value.toLong())

    /**
     * Counts decimal digits with log10. For example, 999 gives 2.99… and so 3, and 1000 gives 3.0
     * and so 4.
     */
    fun getNumberOfDigits(value: Long): Int {
        val log =
            if (value == 0L)
                0
            else
                log10(value.toDouble())

        return log.toInt() + 1
    }

    fun isNumeric(str: String): Boolean {
        // Only ASCII '0'..'9' pass, and an empty string returns true.
        return str.all { it in '0'..'9' }
    }

    fun getNextBase2Value(value: Int): Int {
        // Subtracting from 32 gives the bit length of value. For example, 5 (binary 101) gives 3.
        val powerOf = java.lang.Integer.numberOfLeadingZeros(0) - java.lang.Integer.numberOfLeadingZeros(value)
        val power2 = 1 shl powerOf
        // A value that is already a power of two is returned as is. For example, 4 returns 4 and 5
        // returns 8.
        if (value == 1 shl (powerOf - 1)) {
            return value
        }
        return power2
    }

    /**
     * Get the maximum value that fits in a number of decimal digits
     * @param length: number of decimal digits
     * @return max value for those digits, or [Long.MAX_VALUE] if the computation becomes negative
     */
    fun getMaxDecimalValue(length: Int): Long {
        var max = 1L
        for (i in 0 until length) {
            max *= 10L
        }
        // Length 0 gives 0 and length 3 gives 999. At length 19 the product wraps negative, so
        // Long.MAX_VALUE is returned.
        return if (max < 0L) Long.MAX_VALUE else max - 1L
    }

    /**
     * Converts number to its BCD representation and stores it in [data] starting at [offset], writing [length] bytes.
     */
    fun toBcd(value: Int, data: ByteArray, offset: Int, length: Int) {
        toBcd(value.toLong(), data, offset, length)
    }

    /**
     * Converts number to its BCD representation and stores it in [data] starting at [offset], writing [length] bytes.
     *
     * @return [length]
     */
    fun toBcd(value: Long, data: ByteArray, offset: Int, length: Int): Int {
        var remainingValue = value

        (length - 1 downTo 0).forEach {
            val currentChunk = (remainingValue % 100).toInt()

            // The tens digit goes in the high nibble and the units digit in the low one. For
            // example, chunk 34 becomes 0x34.
            val chunkForByte = (((currentChunk / 10) shl ByteHelper.BITS_PER_NIBBLE) or (currentChunk % 10)) and ByteHelper.ALL_BITS
            data[offset + it] = chunkForByte.toByte()
            remainingValue /= 100
        }
        // Returns the byte count so callers can advance their offset.
        return length
    }


    fun toBcd(value: Int): ByteArray = toBcd(value.toLong())
    fun toBcd(value: Int, length: Int): ByteArray = toBcd(value.toLong(), length)

    fun toBcd(value: Long): ByteArray {
        val digitsCount = getNumberOfDigits(value)
        // Rounds the digit count up to whole bytes. For example, 12345 has 5 digits and takes 3
        // bytes: 01 23 45.
        val len: Int = digitsCount / 2 + (digitsCount % 2)
        return toBcd(value, len)
    }

    fun toBcd(value: Long, length: Int): ByteArray {
        return ByteArray(length).apply {
            toBcd(value, this, 0, length)
        }
    }

    fun toBcd(value: String): ByteArray = toBcd(value, value.length)

    fun toBcd(value: String, length: Int): ByteArray {
        // Odd digit counts round up one byte, and the extra high nibble is padded with '0'. For
        // example, "123" gives 01 23. Only the last length digits are written, so ("12345", 4)
        // gives 23 45.
        return ByteArray(length.coerceAtMost(value.length) / 2 + length.coerceAtMost(value.length) % 2).apply {
            toBcd(value.takeLast(length), this, 0, this.size)
        }
    }

    /**
     * @param value String to be converted to bcd format.
     * @param data output array for data to be stored
     * @param offset offset position of out array to start storing data
     * @param length desired number of bytes to be written in the BCD format
     *
     * @throws NumberFormatException if the value cannot be converted to BCD format.
     *
     * NOTE: For performance suppose the out array includes the range starting at position offset (included) and ending at
     * offset+length (excluded)
     */
    fun toBcd(value: String, data: ByteArray, offset: Int, length: Int) {

        // Returns before any checks, so nothing is validated for zero length.
        if (length == 0) {
            return
        }

        // A shorter value is padded to exactly length * 2 chars. The odd-length check can
        // therefore fire only for a value longer than that.
        val filledStr = StringHelper.leftPad(value, length * 2, '0')
        val decimalsCount = filledStr.length
        val numeric = isNumeric(value)
        // Both checks run before any byte is written, so bad input leaves data untouched.
        if (decimalsCount % 2 != 0) {
            throw NumberFormatException("${ODD_LENGTH_MESSAGE}${decimalsCount}")
        }
        if (!numeric) {
            throw NumberFormatException("${INVALID_BCD_PREFIX}$value")
        }
        for (i in 0 until decimalsCount step 2) {
            data[offset + (i / 2)] = (((Character.digit(filledStr[i], 10) shl ByteHelper.BITS_PER_NIBBLE) and ByteHelper.HIGH_NIBBLE) or (Character.digit(filledStr[i + 1], 10) and ByteHelper.LOW_NIBBLE)).toByte()
        }
    }


    fun toInt(data: ByteArray, offset: Int, length: Int): Int =
        toLong(data, offset, length).toInt()

    fun toLong(data: ByteArray, offset: Int, length: Int): Long {

        var rv = 0L
        // Reads bytes big-endian as plain binary, not BCD. For example, 01 02 gives 258. Past 8
        // bytes the first bytes shift out.
        for (i in 0 until length) {
            rv = (rv shl ByteHelper.BITS_PER_BYTE) or (data[offset + i].toInt() and ByteHelper.ALL_BITS).toLong()
        }

        return rv
    }

    fun bcdToInt(data: ByteArray, offset: Int, length: Int): Int {
        var res = 0
        var numBytesWalker = 0
        // Each byte adds two decimal digits, high nibble first. For example, 12 34 gives 1234.
        // Length 0 gives 0.
        while (numBytesWalker < length) {
            val value = data[offset + numBytesWalker].toInt() and ByteHelper.ALL_BITS
            val nibbleHigh = (ByteHelper.HIGH_NIBBLE and value) shr ByteHelper.BITS_PER_NIBBLE
            val nibbleLow = ByteHelper.LOW_NIBBLE and value
            val previous = res
            res = if (nibbleHigh < 10 && nibbleLow < 10) {
                (res * 10) + nibbleHigh
            } else {
                throw NumberFormatException("${INVALID_BCD_PREFIX}${value.toInt()}")
            }
            // A previous value above (max - digit) / 10 means the multiplication wrapped.
            if (previous > (Int.MAX_VALUE - nibbleHigh) / 10) {
                throw NumberFormatException(INT_OVERFLOW_MESSAGE)
            }
            val withHigh = res
            res = (res * 10) + nibbleLow
            if (withHigh > (Int.MAX_VALUE - nibbleLow) / 10) {
                throw NumberFormatException(INT_OVERFLOW_MESSAGE)
            }
            numBytesWalker++
        }
        return res
    }

    fun bcdToLong(data: ByteArray, offset: Int, length: Int): Long {
        var res = 0L
        var numBytesWalker = 0
        while (numBytesWalker < length) {
            val value = data[offset + numBytesWalker].toInt() and ByteHelper.ALL_BITS
            val nibbleHigh = (ByteHelper.HIGH_NIBBLE and value) shr ByteHelper.BITS_PER_NIBBLE
            val nibbleLow = ByteHelper.LOW_NIBBLE and value
            val previous = res
            res = if (nibbleHigh < 10 && nibbleLow < 10) {
                (res * 10) + nibbleHigh
            } else {
                throw NumberFormatException("${INVALID_BCD_PREFIX}${value.toInt()}")
            }
            if (previous > (Long.MAX_VALUE - nibbleHigh) / 10) {
                throw NumberFormatException(LONG_OVERFLOW_MESSAGE)
            }
            val withHigh = res
            res = (res * 10) + nibbleLow
            if (withHigh > (Long.MAX_VALUE - nibbleLow) / 10) {
                throw NumberFormatException(LONG_OVERFLOW_MESSAGE)
            }
            numBytesWalker++
        }
        return res
    }

    fun bcdToString(data: ByteArray?, offset: Int, length: Int): String {
        val hex = HexHelper.toHexString(data!!, offset, length)!!

        // Read as hex, BCD bytes show their digits directly. A nibble above 9 shows as a letter
        // and is rejected.
        if (!isNumeric(hex)) {
            throw NumberFormatException("${INVALID_BCD_PREFIX}$hex")
        }
        return hex
    }

}

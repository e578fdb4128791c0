package pt.sibs.xplatform.framework.utils.helpers

/**
 * Class for handling Hexadecimal values
 */
object HexHelper {

    const val BASE16 = 16
    const val BASE10 = 10

    /**
     * Checks if the string representation contains valid Hexadecimal characters
     *
     * @return true if valid, false otherwise
     */
    fun isHex(str: String): Boolean {
        for (i in str.indices) {
            val c = str[i].uppercaseChar()
            // Accepts only 0-9 and A-F after upper-casing; an empty string counts as hex.
            if (!(c.code in StringHelper.CHAR_0..StringHelper.CHAR_9 || c.code in StringHelper.CHAR_A..StringHelper.CHAR_F)) {
                return false
            }
        }
        return true
    }

    /**
     * Converts a Hexadecimal string to its bytes representation
     *
     * @return The byte array
     */
    fun toByteArray(value: String): ByteArray {
        // An odd-length string throws NumberFormatException; an empty one gives an empty array.
        val data = ByteArray(value.length / 2)
        toByteArray(value, data, 0, value.length / 2)
        return data
    }

    /**
     * Converts a decimal integer to its Hexadecimal string representation
     *
     * @param value Integer to convert to Hexadecimal
     * @return The Hexadecimal string
     */
    fun toHexString(value: Int): String {
        return toHexString(value.toLong())
    }

    /**
     * Converts a decimal integer to its Hexadecimal string representation
     *
     * @param value  Integer to convert to Hexadecimal
     * @param length Quantity of digits of the Hexadecimal string
     * @return The Hexadecimal string
     */
    fun toHexString(value: Int, length: Int): String {
        return toHexString(value.toLong(), length)
    }

    /**
     * Converts a decimal long to its Hexadecimal string representation
     *
     * @param value Long to convert to Hexadecimal
     */
    fun toHexString(value: Long): String {
        // Uses two digits per byte, so 0 gives "00" and 256 gives "0100".
        val digits = ByteHelper.getLengthInByteFormat(value) shl 1
        return toHexString(value, digits)
    }

    /**
     * Converts a Hexadecimal string into a section of a byte array representation
     *
     * @param value  The value to be converted
     * @param data The section of the array to store the givenValue
     * @param offset      The start offset of the array to store the converted value
     * @param length The length of the array to store the converted value
     */
    fun toByteArray(value: String?, data: ByteArray, offset: Int, length: Int) {
        var hexa = value
        // Returns before value is read, so null is accepted only when length is 0.
        if (length == 0) return

        // Shorter strings are left-padded with '0' to fill length bytes, so "A" with length 2
        // becomes "000A".
        if (hexa!!.length < length * 2) {
            hexa = StringHelper.leftPad(hexa, length * 2, '0')
        }

        val nibbleslength = hexa!!.length
        if (nibbleslength % 2 != 0) throw NumberFormatException(
            ByteHelper.ODD_LENGTH_MESSAGE + nibbleslength)

        if (!isHex(hexa)) throw NumberFormatException(
            ByteHelper.HEX_ERROR_MESSAGE + hexa)

        for (i in 0 until nibbleslength step 2) {
            // isHex has already passed, so the -1 fallback is never used; lowercase digits convert
            // as well.
            val high = (hexa[i].digitToIntOrNull(BASE16) ?: -1) shl ByteHelper.BITS_PER_NIBBLE
            val low = hexa[i + 1].digitToIntOrNull(BASE16) ?: -1
            data[offset + i / 2] =
                ((high and ByteHelper.HIGH_NIBBLE) or (low and ByteHelper.LOW_NIBBLE)).toByte()
        }
    }

    /**
     * Converts a decimal long to its Hexadecimal string representation
     *
     * @param value  Long to convert to Hexadecimal
     * @param length Quantity of digits of the Hexadecimal string
     * @return The Hexadecimal string
     */
    fun toHexString(value: Long, length: Int): String {
        val hexaString = CharArray(length)
        var rValue = value

        // Fills two digits per step from the right, so length must be even; an odd length writes
        // index -1 and throws. Higher bytes that do not fit are dropped, so (0x1234, 2) gives
        // "34".
        for (i in length - 1 downTo 0 step 2) {
            var nibble = (rValue and ByteHelper.LOW_NIBBLE.toLong()).toInt()
            var highNibble = ((rValue and ByteHelper.HIGH_NIBBLE.toLong()) shr ByteHelper.BITS_PER_NIBBLE).toInt()
            // Adding 'A' - 10 maps 10..15 to 'A'..'F', so the output is uppercase.
            nibble += if (nibble >= BASE10) ('A' - BASE10).code else '0'.code
            hexaString[i] = nibble.toChar()
            highNibble += if (highNibble >= BASE10) ('A' - BASE10).code else '0'.code
            hexaString[i - 1] = highNibble.toChar()
            rValue = rValue shr ByteHelper.BITS_PER_BYTE
        }
        return String(hexaString)
    }

    /**
     * Converts a byte array to its Hexadecimal string representation
     *
     * @param data: Array of bytes to convert to Hexadecimal string
     * @return The Hexadecimal string
     */
    fun toHexString(data: ByteArray?): String {
        // A null array gives an empty string.
        return if (data == null) "" else toHexString(data, 0, data.size)
    }

    /**
     * Converts a byte array to its Hexadecimal string representation
     *
     * @param data:   Array of bytes to convert to Hexadecimal string
     * @param offset: Start position in the bytearray
     * @param length: Number of bytes to convert
     * @return The Hexadecimal string
     */
    fun toHexString(data: ByteArray, offset: Int, length: Int): String {
        var nextHexaValuePosition = 0
        val hexaString = CharArray(length shl 1)
        var i = 0
        while (i < length) {
            // toInt sign-extends, so 0xAB becomes -85. Masking with 0x0F after the shift still
            // yields 10 ('A') and 11 ('B').
            var dataValue = data[offset + i].toInt()
            var nibble = (dataValue shr ByteHelper.BITS_PER_NIBBLE) and ByteHelper.LOW_NIBBLE
            dataValue = (dataValue and ByteHelper.LOW_NIBBLE.toByte().toInt()).toByte().toInt()
            nibble += if (nibble >= BASE10) ('A' - BASE10).code else '0'.code
            hexaString[nextHexaValuePosition++] = nibble.toChar()
            dataValue += if (dataValue >= BASE10) ('A' - BASE10).code else '0'.code
            hexaString[nextHexaValuePosition++] = dataValue.toChar()
            i++
        }
        return String(hexaString)
    }
}

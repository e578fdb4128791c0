/*
 * Converts between byte arrays and strings, Base64 text, integers and bit flags, and searches byte
 * arrays for byte patterns. Integers are written big-endian by writeValue, which gets its default
 * width from getLengthInByteFormat and getNumberOfBytes. indexOf runs a prefix-table search built
 * by buildFailureTable, and lastIndexOf calls indexOf again and again. The mutable bit and mask
 * fields are shared with HexHelper, so changing them also changes hex conversion.
 */
package pt.sibs.xplatform.framework.utils.helpers

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.util.Arrays
import kotlin.experimental.and

object ByteHelper {

    /**
     * These are vars, not constants, and writeValue and HexHelper read them on every call.
     */
    var BITS_PER_BYTE = 8
    var BITS_PER_NIBBLE = 4
    var ALL_BITS = 0xFF
    var LOW_NIBBLE = 0x0F
    var HIGH_NIBBLE = 0xF0

    /**
     * These are prefixes for NumberFormatException messages thrown here and in HexHelper, with the
     * offending value or length appended.
     */
    const val HEX_ERROR_MESSAGE = "invalid characters for an hexadecimal number: "
    const val ODD_LENGTH_MESSAGE = "string is not even: length = "
    const val NUMERIC_ERROR_MESSAGE = "invalid characters for an number: "

    /**
     * Both inputs must be non-null or require throws IllegalArgumentException. The result is
     * content1 followed by content2, so [1,2] and [3] give [1,2,3].
     */
    fun concat(content1: ByteArray?, content2: ByteArray?): ByteArray {
        require(content1 != null && content2 != null)

        val concatContent = ByteArray(content1.size + content2.size)

        System.arraycopy(content1, 0, concatContent, 0, content1.size)
        System.arraycopy(content2, 0, concatContent, content1.size, content2.size)
        return concatContent
    }

    fun copy(source: ByteArray?, sourceIndex: Int, dest: ByteArray?, destIndex: Int, length: Int) {
        require(source != null && dest != null)

        System.arraycopy(source, sourceIndex, dest, destIndex, length)
    }

    /**
     * Returns a new array of exactly length bytes taken from sourceIndex, and System.arraycopy
     * throws if the source holds fewer.
     */
    fun copy(source: ByteArray?, sourceIndex: Int, length: Int): ByteArray {
        require(source != null)
        val paddedValue = ByteArray(length)

        copy(source, sourceIndex, paddedValue, 0, length)
        return paddedValue
    }

    fun decodeToString(value: ByteArray): String {
        return value.decodeToString()
    }

    fun fromBase64(message: String?): ByteArray? {
        return message?.let {
            Base64.decode(it, Base64.NO_WRAP)
        }
    }

    fun fromBase64Bytes(message: ByteArray?): ByteArray? {
        return message?.let {
            Base64.decode(it, Base64.NO_WRAP)
        }
    }

    fun fromBase64Default(message: String?): ByteArray? {
        return message?.let {
            Base64.decode(it, Base64.DEFAULT)
        }
    }

    /**
     * Bits are numbered 1 to 8 from the least significant, so bitNumber 3 tests mask 0x04:
     * getBit(0x05, 3) is true and getBit(0x05, 2) is false.
     */
    fun getBit(b: Byte, bitNumber: Int): Boolean {
        require(bitNumber in 1..8)

        return (b and (1 shl (bitNumber - 1)).toByte()) != 0.toByte()
    }

    fun getLengthInByteFormat(value: Int): Int {
        return getLengthInByteFormat(value.toLong())
    }

    /**
     * Finds the smallest n with 2^n greater than value, capped at 63, then rounds up to whole
     * bytes: 255 gives 8 bits and 1 byte, and 256 gives 9 bits and 2 bytes. For zero or negative
     * values the loop never runs and the result is 0.
     */
    fun getNumberOfBytes(value: Long): Int {
        var numberOfBits = 0

        while (numberOfBits < Long.SIZE_BITS - 1 && (1L shl numberOfBits) <= value) {
            numberOfBits++
        }

        val numberOfBytes = numberOfBits / 8
        val remainder = numberOfBits % 8

        return numberOfBytes + (if (remainder > 0) 1 else 0)
    }

    fun indexOf(data: ByteArray, pattern: ByteArray): Int {
        return indexOf(data, 0, pattern)
    }

    fun lastIndexOf(data: ByteArray?, pattern: ByteArray): Int {
        if (data == null) return -1
        return lastIndexOf(data, 0, pattern)
    }

    fun mask(data: ByteArray?, offset: Int, length: Int, maskValue: Byte) {
        if (data == null) return

        Arrays.fill(data, offset, offset + length, maskValue)
    }

    fun toASCIIString(value: ByteArray): String = String(value, StandardCharsets.US_ASCII)

    fun toBase64(message: ByteArray?): String? {
        return message?.let {
            String(Base64.encode(it, Base64.NO_WRAP))
        }
    }

    fun toBase64Bytes(message: ByteArray?): ByteArray? {
        return message?.let {
            Base64.encode(it, Base64.NO_WRAP)
        }
    }

    /**
     * Base64.DEFAULT inserts line breaks into long output, unlike the NO_WRAP variants above.
     */
    fun toBase64Default(message: ByteArray?): String? {
        return message?.let {
            Base64.encodeToString(it, Base64.DEFAULT)
        }
    }

    fun toBytes(value: String): ByteArray {
        return value.toByteArray(StandardCharsets.UTF_8)
    }

    /**
     * Returns the number of UTF-8 bytes written at offset, or 0 when data is null; arraycopy
     * throws if they do not fit.
     */
    fun toBytes(value: String, data: ByteArray?, offset: Int) : Int {
        if (data == null) return 0

        val writtenValue = toBytes(value)

        System.arraycopy(writtenValue, 0, data, offset, writtenValue.size)
        return writtenValue.size
    }

    fun toBytes(value: Int): ByteArray {
        return toBytes(value.toLong())
    }

    fun toBytes(value: Int, length: Int): ByteArray {
        return toBytes(value.toLong(), length)
    }

    fun toBytes(value: Int, data: ByteArray, offset: Int, length: Int) : Int {
        return writeValue(value.toLong(), data, offset, length)
    }

    /**
     * Uses the minimal width, so 256 becomes [0x01, 0x00] and 0 becomes a single zero byte.
     */
    fun toBytes(value: Long): ByteArray {
        return toBytes(value, getLengthInByteFormat(value))
    }

    fun toBytes(value: Long, length: Int): ByteArray {
        val buffer = ByteArray(length)

        writeValue(value, buffer, 0, length)
        return buffer
    }

    fun toBytes(value: Long, data: ByteArray, offset: Int) : Int {
        return writeValue(value, data, offset, getLengthInByteFormat(value))
    }

    // Writes the value big-endian into data[offset until offset + length]
    private fun writeValue(value: Long, data: ByteArray, offset: Int, length: Int) : Int {

        if (data.size - offset < length) {
            throw ArrayIndexOutOfBoundsException(data.size + length)
        }

        var lengthInner = length
        var remainingValue = value

        // Fills from the last byte backwards and shifts the value right 8 bits on each pass. So
        // 0x1234 with length 3 gives 00 12 34, and with length 1 only 34 is kept.
        while (--lengthInner >= 0) {
            data[offset + lengthInner] = (remainingValue and ALL_BITS.toLong()).toByte()
            remainingValue = remainingValue shr BITS_PER_BYTE
        }

        return length
    }

    fun toHex(value: ByteArray): String {
        return HexHelper.toHexString(value)
    }

    fun toISOBytes(value: String): ByteArray {
        return value.toByteArray(StandardCharsets.ISO_8859_1)
    }

    /**
     * Zero is handled separately because getNumberOfBytes returns 0 for it; this way zero still
     * gets one byte.
     */
    fun getLengthInByteFormat(value: Long): Int {
        return if (value == 0L) {
            1
        } else {
            getNumberOfBytes(value)
        }
    }

    /**
     * j counts the pattern bytes matched so far. On a mismatch it falls back through the failure
     * table instead of rescanning data. The first match at or after offset returns its start
     * index, while an empty pattern or an offset past the end gives -1.
     */
    fun indexOf(data: ByteArray, offset: Int, pattern: ByteArray): Int {
        if (data.size <= offset || pattern.isEmpty()) return -1

        val failure = buildFailureTable(pattern)

        var j = 0
        for (i in offset until data.size) {
            while (j > 0 && pattern[j] != data[i]) {
                j = failure[j - 1]
            }

            if (pattern[j] == data[i]) {
                j++
            }

            if (j == pattern.size) {
                return i - pattern.size + 1
            }
        }

        return -1
    }

    /**
     * Returns the start of the last match at or after offset, or -1 if there is none. For data AAA
     * and pattern AA the searches find 0, then 1, then nothing, giving 1.
     */
    fun lastIndexOf(data: ByteArray?, offset: Int, pattern: ByteArray): Int {
        var dataToSearch = data

        if (dataToSearch == null) return -1

        var result = -1
        var currentOffset = offset
        var found = 0

        // Each search resumes one byte after the start of the previous match, so overlapping
        // matches are found, and the loop ends once none remains.
        while (found >= 0) {
            found = indexOf(dataToSearch, currentOffset, pattern)

            if (found >= 0) {
                currentOffset = found + 1
                result = found
            }
        }

        return result
    }

    /**
     * Entry i holds the length of the longest proper prefix of pattern[0..i] that is also a suffix
     * of it; for bytes A B A B the table is 0 0 1 2.
     */
    private fun buildFailureTable(pattern: ByteArray): IntArray {
        val failureTable = IntArray(pattern.size)

        var j = 0

        for (i in 1 until pattern.size) {
            while (j > 0 && pattern[j] != pattern[i]) {
                j = failureTable[j - 1]
            }

            if (pattern[j] == pattern[i]) {
                j++
            }

            failureTable[i] = j
        }

        return failureTable
    }

    /**
     * An empty string returns an empty array before the numeric check. Otherwise a failed
     * NumericHelper.isNumeric check throws NumberFormatException, and a passing one yields the
     * string's UTF-8 bytes.
     */
    fun toNumericBytes(value: String): ByteArray {
        if (value.isEmpty()) return byteArrayOf()
        if (!NumericHelper.isNumeric(value)) throw NumberFormatException(
            NUMERIC_ERROR_MESSAGE + value)

        return toBytes(value)
    }

    fun toNumericBytes(value: String, data: ByteArray?, offset: Int) : Int {
        if (data == null) return 0

        val valueToWrite = toNumericBytes(value)
        System.arraycopy(valueToWrite, 0, data, offset, valueToWrite.size)
        return valueToWrite.size
    }
}

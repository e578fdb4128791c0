/*
 * Stateless extension helpers that read big-endian integers and arbitrary bit ranges from byte
 * arrays, format bytes as hex, and parse hex strings back into bytes.
 */
package pt.sibs.xplatform.sdk.utils

/**
 * Keeps only the low 32 bits of the Long result.
 */
fun ByteArray.byteArrayToInt(offset: Int, len: Int) = byteArrayToLong(offset, len).toInt()

/**
 * Reads big-endian, with the first byte most significant: [0x01, 0x02] at offset 0, length 2 gives
 * 0x0102 = 258. Lengths above 8 push earlier bytes out of the Long.
 */
fun ByteArray.byteArrayToLong(offset: Int, length: Int): Long {
    if (size < offset + length)
        throw IllegalArgumentException("offset + length must be less than or equal to b.length");

    var accumulator: Long = 0;
    for (i in 0 until length) {
        val shift: Long = ((-1 + length - i) * 8).toLong()
        // Masking with 0xFF stops a negative byte from sign-extending over the higher bytes
        // already accumulated.
        accumulator = accumulator + (this[i + offset].toLong() and 0x0FFL shl shift.toInt())
    }
    return accumulator
}

fun String.decodeHex(): ByteArray {
    check(length % 2 == 0) { "Must have an even length" }
    // Each pair is parsed as base 16, so "ff" becomes byte -1; a non-hex pair throws
    // NumberFormatException.
    return chunked(2).map { it.toInt(16).toByte() }.toByteArray()
}

/**
 * Bit 0 is the most significant bit of byte 0, and the result holds iLength bits right-aligned.
 * For byte 0b10110000, start 1 and length 3 shift right by 4 to get 0b1011, and the mask 0b111
 * leaves 3.
 */
fun ByteArray.getBitsFromBuffer(iStartBit: Int, iLength: Int): Int {
    val iEndBit = iStartBit + iLength - 1
    var iSrcByteOffset = iStartBit / 8 // get offset of source value
    val iSrcBitOffset = iStartBit % 8 // get starting bit offset
    val iEndByteOffset = iEndBit / 8
    val iEndBitOffset = iEndBit % 8
    if (iSrcByteOffset == iEndByteOffset) {
        // easy case (entirely within a byte)
        return (this[iEndByteOffset].toInt() shr 7 - iEndBitOffset) and (0xff shr 8 - iLength)
    }
    val iTailBits = iEndBitOffset + 1
    // initial bit splice
    var destination = ((0xff shr iSrcBitOffset) and this[iSrcByteOffset].toInt()) shl (iEndByteOffset - iSrcByteOffset - 1) * 8 + iTailBits
    while (true) {
        iSrcByteOffset++
        if (iSrcByteOffset >= iEndByteOffset) {
            // end bytes on byte
            return ((this[iEndByteOffset].toInt() and 0xff) shr 7 - iEndBitOffset) or destination
        }
        val iRemainingBytes = iEndByteOffset - iSrcByteOffset
        destination = destination or ((this[iSrcByteOffset].toInt() and 0xff) shl (iRemainingBytes - 1) * 8 + iTailBits)
    }
}

/**
 * Adding 0x100 forces three hex digits, so dropping the first gives a zero-padded pair: 0x0a
 * becomes "0a".
 */
fun ByteArray.getHexString() =
    joinToString("") { b -> ((b.toInt() and 0xff) + 0x100).toString(16).substring(1) }

fun ByteArray.isAllZero() = all { it.toInt() == 0 }

/**
 * Not padded: 10 gives "0xa".
 */
fun Byte.getHexString() = "0x" + (toInt() and 0xff).toString(16);

// Converts a byte array from Latin-1 to string
fun ByteArray.readLatin1() = map { it.toInt().and(0xff).toChar() }.filter { it != '\u0000' }.toCharArray().concatToString()

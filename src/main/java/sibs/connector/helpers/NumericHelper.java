package sibs.connector.helpers;

/**
 * Helper methods for conversions and validations of BCDs.
 */
public final class NumericHelper {
    /**
     * Each message is followed by the offending value, or by the length for the even-length
     * message.
     */
    public static final String INVALID_BCD_MESSAGE = "invalid bcd format: ";
    public static final String HEX_STRING_IS_NOT_EVEN_LENGTH = "string is not even: length = ";
    public static final String EXCEEDED_INT_MESSAGE = "Number is bigger than possible for an integer";
    public static final String EXCEEDED_LONG_MESSAGE = "Number is bigger than possible for a long";

    /**
     * Tests if a {@link String} has only numerical characters.
     *
     * @param number
     *            string that will be tested
     * @return <b>true</b> if the {@link String} has only numerical characters, <b>false</b> otherwise
     */
    public static boolean isNumeric(final String number) {
        // An empty string passes and yields true, and a null string throws NullPointerException.
        // Only ASCII '0' to '9' count as digits.
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    public static int getNumberOfDigits(final int number) {
        return getNumberOfDigits((long) number);
    }

    public static int getNumberOfDigits(final long number) {
        // Zero is handled separately because log10(0) is negative infinity. For 12345, log10 gives
        // 4.09, truncated to 4, plus 1 gives 5 digits.
        return number == 0 ? 1 : (int) Math.log10(number) + 1;
    }

    public static int getNextBase2Value(final int value) {
        // This holds the bit length of value: 32 minus its leading zeros, so 5 (binary 101) gives
        // 3.
        int numberOfLeadingZeros = Integer.numberOfLeadingZeros(0) - Integer.numberOfLeadingZeros(value);

        // A value that is already a power of two is returned as is. 5 gives 8, 8 gives 8, and 0
        // gives 1.
        return value == 1 << (numberOfLeadingZeros - 1) ? value : 1 << numberOfLeadingZeros;
    }

    /**
     * Only the low 32 bits of the long result are kept.
     */
    public static int toInt(final byte[] buf, final int pos, final int len) {
        return (int) toLong(buf, pos, len);
    }

    /**
     * Bytes are read big-endian and unsigned, so {0x01, 0x02} gives 258. With more than 8 bytes,
     * the earliest bytes are shifted out.
     */
    public static long toLong(final byte[] buf, final int pos, final int len) {
        long result = 0;

        for (int i = 0; i < len; i++) {
            result <<= 8;

            result |= (((buf[pos + i]) & 0xff));

        }

        return result;
    }

    /**
     * The high nibble is the earlier digit, so {0x12, 0x34} gives 1234. A zero len gives 0.
     */
    public static int bcdToInt(final byte[] bcd, final int pos, final int len) {
        int result = 0;
        for (int i = 0; i < len; i++) {
            byte b = (byte) (0xff & bcd[pos + i]);
            int hnib = (0xf0 & b) >> 4;
            int lnib = 0x0f & b;
            // Nibbles A to F are rejected. The message shows the byte as a signed decimal.
            if (hnib >= 10 || lnib >= 10) {
                throw new NumberFormatException(INVALID_BCD_MESSAGE + b);
            }

            long tmp = result * 10L + hnib;

            // The value is built as a long, so anything above the int maximum is detected.
            if (tmp > Integer.MAX_VALUE) {
                throw new NumberFormatException(EXCEEDED_INT_MESSAGE);
            }

            long next = tmp * 10L + lnib;
            if (next > Integer.MAX_VALUE) {
                throw new NumberFormatException(EXCEEDED_INT_MESSAGE);
            }
            result = (int) next;
        }

        return result;
    }

    public static long bcdToLong(final byte[] bcd, final int pos, final int len) {
        long result = 0;
        for (int i = 0; i < len; i++) {
            byte b = bcd[pos + i];

            int lnib = 0x0f & b;

            int hnib = (0xf0 & b) >> 4;

            if (hnib >= 10 || lnib >= 10) {
                throw new NumberFormatException(INVALID_BCD_MESSAGE + b);
            }

            long tmp = result * 10 + hnib;
            // A previous value above (max - digit) / 10 means the long wrapped.
            if (result > (Long.MAX_VALUE - hnib) / 10) {
                throw new NumberFormatException(EXCEEDED_LONG_MESSAGE);
            }

            result = tmp * 10 + lnib;
            if (tmp > (Long.MAX_VALUE - lnib) / 10) {
                throw new NumberFormatException(EXCEEDED_LONG_MESSAGE);
            }
        }

        return result;
    }

    public static String bcdToString(final byte[] bcd, final int pos, final int len) {
        final String result = HexHelper.toHexString(bcd, pos, len);
        // The converted text must consist only of digits, otherwise a NumberFormatException is
        // thrown.
        if (!isNumeric(result)) {
            throw new NumberFormatException(INVALID_BCD_MESSAGE + result);
        }
        return result;
    }



    public static byte[] toBcd(final int number) {
        return toBcd((long) number);
    }

    public static byte[] toBcd(final int number, final int size) {
        return toBcd((long) number, size);
    }

    public static void toBcd(final int number, final byte[] output, final int offset, final int size) {
        toBcd((long) number, output, offset, size);
    }

    /**
     * Converts a <b>non negative</b> number to a byte buffer.
     * <p>
     * For the number 12345, it will generate following sequence of bytes (hex notation):<br>
     * 0x01 0x23 0x45
     *
     * @param number
     *     the number to convert
     * @return
     *     an array of bytes with the number in packed BCD format
     */
    public static byte[] toBcd(final long number) {
        int length = getNumberOfDigits(number);
        // This takes half the digit count, rounded up. 12345 has 5 digits and needs 3 bytes; 0 has
        // 1 digit and needs 1 byte.
        return toBcd(number, length / 2 + length % 2);
    }


    /**
     * Converts a <b>non negative</b> number to a packed BCD array of the given size.
     *
     * @param number
     *     the number to convert
     * @param size
     *     number of bytes of the result
     * @return
     *     an array of bytes with the number in packed BCD format
     */
    public static byte[] toBcd(final long number, final int size) {
        final byte[] output = new byte[size];
        toBcd(number, output, 0, size);
        return output;
    }


    /**
     * Converts a <b>non negative</b> number to a byte buffer to an specific position of the array.
     * <p>
     * For the number 12345, it will generate following sequence of bytes (hex notation):<br>
     * 0x01 0x23 0x45
     *
     * @param number
     *     the number to convert
     * @param output
     *     the buffer to write to
     * @param offset
     *     position of the first byte written
     * @param size
     *     number of bytes written
     * @return
     *     the number of bytes written
     */
    public static int toBcd(long number, final byte[] output, final int offset, final int size) {
        // Bytes are filled from the last one backwards, two digits per byte. Digits beyond size *
        // 2 are dropped, and unused leading bytes become 0x00. For example, 12345 with size 4
        // gives 00 01 23 45.
        for (int i = size - 1; i >= 0; i--) {
            int impair = (int) (number % 100L);
            int msb = impair / 10;
            int lsb = impair % 10;

            msb <<= 4;
            output[offset + i] = (byte) (msb | lsb);
            number /= 100L;
        }

        return size;
    }

    public static byte[] toBcd(final String number) {
        // Here size counts digits, unlike toBcd(long, int), where it counts bytes.
        return toBcd(number, number.length());
    }

    public static byte[] toBcd(final String number, final int size) {
        int length = Math.min(size, number.length());
        // A digit count is turned into a byte count, so "123" needs 2 bytes and becomes {0x01,
        // 0x23}. Only the last size digits are written, so ("12345", 4) gives {0x23, 0x45}.
        int length2 = length / 2 + length % 2;

        final byte[] output = new byte[length2];
        toBcd(number.substring(number.length() - length), output, 0, length2);
        return output;
    }

    /**
     * Converts a {@link String} to a BCD representation such as:<br>
     * "0123456789" -> [0x01, 0x23, 0x45, 0x67, 0x89]
     *
     * @param number
     *     the digits to convert
     * @param output
     *     the buffer to write to
     * @param offset
     *     position of the first byte written
     * @param size
     *     number of bytes written
     */
    public static void toBcd(final String number, final byte[] output, final int offset, final int size) {
        // A zero size returns before any validation, so even non-numeric input is accepted and
        // nothing is written.
        if (size == 0) {
            return;
        }

        // Left-padding to size * 2 digits gives an even length whenever the number fits. A longer
        // number is kept unpadded, and an odd length is rejected below.
        final String paddedNumber = StringHelper.leftPad(number, size * 2, '0');
        int length = paddedNumber.length();
        boolean numeric = isNumeric(number);

        if (length % 2 != 0) {
            throw new NumberFormatException(HEX_STRING_IS_NOT_EVEN_LENGTH + length);
        }

        if (!numeric) {
            throw new NumberFormatException(INVALID_BCD_MESSAGE + number);
        }

        // Each pair of characters fills one byte, starting at offset.
        for (int i = 0; i < length; i += 2) {
            final char msb = paddedNumber.charAt(i);
            final char lsb = paddedNumber.charAt(i + 1);

            int intMsb = Character.digit(msb, 10);
            int intLsb = Character.digit(lsb, 10);

            intMsb <<= 4;

            output[(i / 2) + offset] = (byte) ((intMsb & 0xf0) | (intLsb & 0x0f));
        }

    }


    /**
     * This returns 10^numberSize - 1, so 3 gives 999. Zero or a negative size gives 0.
     */
    public static long getMaxDecimalValue(final int numberSize) {
        long base = 1L;
        long exponent = numberSize;
        int number = 0;

        for (int i = number, j = (int) exponent; i < j; i++) {
            base *= 10L;
        }
        // At 19 digits the product wraps to a negative value, and Long.MAX_VALUE is returned
        // instead.
        return base < 0L ? Long.MAX_VALUE : base - 1;

    }
}

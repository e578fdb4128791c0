/*
 * String utilities for fixed-width fields: padding and removing pad characters, zero-padded number
 * text, byte-to-character conversion and joining arrays. leftPad is used by NumericHelper.toBcd to
 * bring digit strings to an even width, and toNumericString calls back into
 * NumericHelper.isNumeric to reject non-digit bytes. The padding methods never shorten a string
 * that is already long enough, and most methods need a non-null string.
 */
package sibs.connector.helpers;

import java.nio.charset.Charset;
import java.util.Arrays;

public final class StringHelper {

    /**
     * Prefix of the message thrown by toNumericString, followed by the rejected text.
     */
    public static final String INVALID_NUMBER_MESSAGE = "invalid characters for an number: ";
    public static final int CHAR_0 = '0';
    public static final int CHAR_9 = '9';
    public static final int CHAR_A = 'A';
    public static final int CHAR_F = 'F';

    public static final Charset ISO_8859_1_CHARSET = Charset.forName("ISO-8859-1");

    public static boolean isEmpty(final String str) {
        return str == null || str.length() == 0;
    }

    public static String rightPad(final String string, final int size) {
        return rightPad(string, size, ' ');
    }

    /**
     * Fills the tail with the pad character, e.g. ("ab", 4, '*') gives "ab**"; a string of size or
     * more characters is returned unchanged, not cut.
     */
    public static String rightPad(final String string, final int size, final char character) {
        if (size <= string.length()) {
            return string;
        } else {
            final char[] output = new char[size];
            string.getChars(0, string.length(), output, 0);
            Arrays.fill(output, string.length(), output.length, character);
            return new String(output);
        }
    }

    public static String leftPad(final String string, final int size) {
        return leftPad(string, size, ' ');
    }

    /**
     * Writes size - length pad characters first, then copies the string after them, e.g. ("7", 3,
     * '0') gives "007"; a string already long enough is returned as is.
     */
    public static String leftPad(final String string, final int size, final char character) {
        if (size <= string.length()) {
            return string;
        } else {
            final char[] output = new char[size];
            int number = string.length();
            int number2 = size;
            // The pad count is both the end of the fill and the start of the copy, so the two
            // regions meet without overlap.
            int number3 = number2 - number;
            int playHold = number3;
            int playLater = number3;

            Arrays.fill(output, 0, playHold, character);
            string.getChars(0, string.length(), output, playLater);
            return new String(output);
        }
    }


    /**
     * Returns the first index whose character is not in searchChars, e.g. ("00120", "0") gives 2;
     * -1 when either argument is null or empty or when every character is in the set.
     */
    public static int indexOfAnyBut(final String string, final String searchChars) {
        if (isEmpty(string) || isEmpty(searchChars)) {
            return -1;
        } else {
            for (int i = 0; i < string.length(); i++) {
                if (searchChars.indexOf(string.charAt(i)) < 0) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Scans from the end, e.g. ("1200", "0") gives 1, with the same -1 cases as indexOfAnyBut.
     */
    public static int lastIndexOfAnyBut(final String string, final String searchChars) {
        if (isEmpty(string) || isEmpty(searchChars)) {
            return -1;
        } else {
            for (int i = string.length() - 1; i >= 0; i--) {
                if (searchChars.indexOf(string.charAt(i)) < 0) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Drops leading pad characters, e.g. ("00120", '0') gives "120"; a string made only of the pad
     * character is returned unchanged because the search gives -1.
     */
    public static String removeLeftPad(final String string, final char character) {
        final int position = indexOfAnyBut(string, new String(new char[] { character }));
        if (position < 0) {
            return string;
        } else {
            return string.substring(position);
        }
    }

    /**
     * Keeps everything up to the last non-pad character, e.g. ("1200", '0') gives "12"; an all-pad
     * string is returned unchanged.
     */
    public static String removeRightPad(final String string, final char character) {
        final int position = lastIndexOfAnyBut(string, new String(new char[] { character }));
        if (position < 0) {
            return string;
        } else {
            return string.substring(0, position + 1);
        }
    }

    /**
     * Needs at least one character, since substring(0, 1) throws on an empty string.
     */
    public static String capitalize(final String toCapitalize) {
        return toCapitalize.substring(0, 1).toUpperCase() + toCapitalize.substring(1);
    }

    public static String toString(final Long number) {
        return Long.toString(number);
    }

    public static String toString(final Long number, final int numLength) {
        return toString(number.longValue(), numLength);
    }

    public static String toString(final long number) {
        return Long.toString(number);
    }

    /**
     * Zero-pads to numLength, e.g. (42, 5) gives "00042"; longer numbers keep all their digits.
     */
    public static String toString(final long number, final int numLength) {
        return leftPad(Long.toString(number), numLength, '0');
    }

    public static String toString(final Integer number) {
        return Integer.toString(number.intValue());
    }

    public static String toString(final int number) {
        return Integer.toString(number);
    }

    public static String toString(final Integer number, final int numLength) {
        return toString(number.intValue(), numLength);
    }

    public static String toString(final int number, final int numLength) {
        return leftPad(Integer.toString(number), numLength, '0');
    }

    public static String toString(final byte[] bcd) {
        return toString(bcd, 0, bcd.length);
    }

    /**
     * Each byte becomes the character with its unsigned value 0 to 255, e.g. 0x31 becomes '1', so
     * one byte always maps to one character.
     */
    public static String toString(final byte[] bcd, final int pos, final int len) {
        char[] buf = new char[len];
        for (int i = 0; i < len; i++) {
            buf[i] = (char) (bcd[pos + i] & 0xff);
        }

        return new String(buf);
    }

    public static String toNumericString(final byte[] bcd) {
        return toNumericString(bcd, 0, bcd.length);
    }

    /**
     * A zero length returns "" before the digit check; any other byte that is not '0' to '9'
     * throws NumberFormatException with the decoded text.
     */
    public static String toNumericString(final byte[] bcd, final int pos, final int len) {
        if (len == 0) {
            return "";
        }

        final String value = toString(bcd, pos, len);

        if (!NumericHelper.isNumeric(value)) {
            throw new NumberFormatException(INVALID_NUMBER_MESSAGE + value);
        }

        return value;
    }

    /**
     * Puts the separator only between elements, e.g. {"a", "b"} with "," gives "a,b"; a null or
     * empty array gives an empty string.
     */
    public static String toSeparatedList(final String[] array, final String separator) {
        if (array != null && array.length != 0) {
            final StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < array.length - 1; i++) {
                stringBuilder.append(array[i]).append(separator);
            }
            stringBuilder.append(array[array.length - 1]);
            return stringBuilder.toString();
        }
        return new String();
    }
}

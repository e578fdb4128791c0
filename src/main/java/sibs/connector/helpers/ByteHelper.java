/*
 * Converts between numbers, strings and big-endian byte arrays, and searches byte arrays for a
 * byte pattern. Number conversions size their output with getLengthInByteFormat, which gives the
 * fewest whole bytes that hold the value's bits. Every int overload widens to long first, so
 * negative ints are sign-extended to eight bytes. Hex parsing checks the digits through HexHelper
 * before decoding, and lastIndexOf repeats the indexOf search from just past each match.
 */
package sibs.connector.helpers;

import java.util.Arrays;

public final class ByteHelper {

  public static final int BITS_PER_BYTE = 8;
  public static final int BITS_PER_NIBBLE = 4;
  public static final int HIGH_NIBBLE = 0xF0;
  public static final int LOW_NIBBLE = 0x0F;
  public static final int ALL_BITS = 0xFF;
  public static String BASE64_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
  public static final String INVALID_NUMBER_MESSAGE = "invalid characters for an number: ";
  public static final String INVALID_HEX_MESSAGE = "invalid characters for an hexadecimal number: ";
  public static final String HEX_STRING_IS_NOT_EVEN_LENGTH = "string is not even: length = ";

  public static int getLengthInByteFormat(int l) {
    // Widens to long, so -1 gives 8 rather than 4.
    return getLengthInByteFormat(Long.valueOf(l));
  }

  public static int getLengthInByteFormat(long l) {
    final long n = 0;

    // Zero has a bit length of 0 but still needs one byte.
    if (l == 0) {
      return 1;
    }

    // numberOfLeadingZeros(0) is 64, so length is the bit length of l. For 0x1234 there are 51
    // leading zeros, which gives 13 bits: 13/8 = 1, plus 1 for the remainder, so 2 bytes. Any
    // negative value has no leading zeros and gives 8 bytes.
    final int length = Long.numberOfLeadingZeros(n) - Long.numberOfLeadingZeros(l);
    final int r = length / BITS_PER_BYTE;
    return r + ((length % BITS_PER_BYTE) == 0 ? 0 : 1);
  }

  public static byte[] toNumericBytes(String str) {
    final int n = 0;
    byte[] r;

    // An empty string returns an empty array without the numeric check.
    if (str.length() == n) {
      r = new byte[0];
    } else if (!NumericHelper.isNumeric(str)) {
      throw new NumberFormatException(INVALID_NUMBER_MESSAGE + str);
    } else {
      r = toBytes(str);
    }

    return r;
  }

  public static int toNumericBytes(String str, byte[] ba, int offset) {
    final byte[] bytes = toNumericBytes(str);
    System.arraycopy(bytes, 0, ba, offset, bytes.length);
    return bytes.length;
  }

  public static byte[] toBytes(String str) {
    final int leng = str.length();
    final int m = leng;
    final byte[] r = new byte[m];
    final int inc = 1;

    int i = 0;

    while (i < leng) {
      // One byte per char, keeping only the char's low 8 bits: "12" becomes {0x31, 0x32}.
      r[i] = (byte) str.charAt(i);
      i += inc;
    }

    return r;
  }

  public static int toBytes(String s, byte[] ba, int offset) {
    final byte[] bytes = toBytes(s);
    System.arraycopy(bytes, 0, ba, offset, bytes.length);
    return bytes.length;
  }

  public static byte[] toBytes(final int l) {
    return toBytes(Long.valueOf(l));
  }

  public static byte[] toBytes(final int l, final int length) {
    return toBytes(Long.valueOf(l), length);
  }

  public static int toBytes(final int l, final byte[] ba, final int offset, final int length) {
    toBytes(Long.valueOf(l), ba, offset, length);
    return length;
  }

  public static byte[] toBytes(final long l) {
    // Uses the fewest bytes: 0x1234 gives {0x12, 0x34} and 0 gives {0x00}.
    return toBytes(l, getLengthInByteFormat(l));
  }

  public static byte[] toBytes(final long l, final int length) {
    final byte[] r = new byte[length];
    toBytes(l, r, 0, length);
    return r;
  }

  public static int toBytes(final long l, final byte[] ba, final int offset) {
    return toBytes(l, ba, offset, getLengthInByteFormat(l));
  }

  /**
   * Converts the given long number to an array of bytes in big-endian order.
   * 
   * @param l       the number being converted.
   * @param ba      the array which receives the bytes from number supplied.
   * @param offset  a starting offset inside the array.
   * @param length  the number of bytes to write.
   * 
   * @return the number of bytes inserted.
   */

  public static int toBytes(final long l, final byte[] ba, final int offset, final int length) {
    final int n = 0;

    if ((ba.length - offset) < length) {
      throw new ArrayIndexOutOfBoundsException(ba.length + length);
    }

    long temp = l;

    // Fills from the last slot back, lowest byte first, which yields big-endian order. A length
    // that is too short drops the high bytes: 0x1234 with length 1 gives {0x34}. A longer length
    // pads with 0x00, or with 0xFF for negatives, because >>= keeps the sign.
    int i = length - 1;

    while (i >= n) {
      ba[i + offset] = (byte)(temp & 0xFF);
      temp >>= BITS_PER_BYTE;
      i--;
    }

    return length;
  }

  public static byte[] hexStringToByteArray(String s) {
    // An odd-length string such as "ABC" asks for one byte here. The padding target is then
    // already met, and the parity check throws.
    final byte[] r = new byte[s.length() / 2];
    hexStringToByteArray(s, r, 0, s.length() / 2);
    return r;
  }

  public static void hexStringToByteArray(String s, byte[] ba, int offset, int length) {
    final int n = 0;

    // Zero requested bytes returns before any checks, so an empty string yields an empty array.
    if (length == n) {
      return;
    }

    final int even = 2;

    final int ll = s.length();

    // Left-pads with '0' to two chars per requested byte: "A" with length 1 becomes "0A". A longer
    // string is not cut, so all len/2 pairs are written from offset.
    if (ll < (length * even)) {
      s = StringHelper.leftPad(s, length * even, '0');
    }

    final int len = s.length();
    
    if ((len % even) != n) {
      throw new NumberFormatException(HEX_STRING_IS_NOT_EVEN_LENGTH + len);
    }

    if (!HexHelper.isHex(s)) {
      throw new NumberFormatException(INVALID_HEX_MESSAGE + s);
    }

    for (int i = n; i < len; i += even) {
      final char c1 = s.charAt(i);
      final char c2 = s.charAt(i + 1);
      // Digits are 0–15 after the isHex check; "A5" gives 0xA0 + 0x05 = 0xA5.
      final int b1 = Character.digit(c1, HexHelper.BASE16) << BITS_PER_NIBBLE;
      final int b2 = Character.digit(c2, HexHelper.BASE16);
      final int i2 = i/2 + offset;
      ba[i2] = (byte) ((b1 & HIGH_NIBBLE) + (b2 & LOW_NIBBLE));
    }
  }

  public static int indexOf(byte data[], byte pattern[]) {
    return indexOf(data, 0, pattern);
  }

  /**
   * Knuth–Morris–Pratt search. It returns -1 when offset is at or past the end, or when the
   * pattern is empty.
   */
  public static int indexOf(byte data[], int offset, byte pattern[]) {
    int j = 0;

    if (data.length <= offset) {
      return -1;
    }

    if (pattern.length <= 0) {
      return -1;
    }

    final int[] failure = computeFailure(pattern);

    for (int i = offset; i < data.length; i++) {
      // On a mismatch, falls back to the longest prefix that is also a suffix of what has matched
      // so far. This way i never moves back and each data byte is read once.
      while (j > 0 && pattern[j] != data[i]) {
        j = failure[j - 1];
      }
      if (pattern[j] == data[i]) {
        j++;
      }
      if (j == pattern.length) {
        // j has just reached the pattern length at i, so the match starts pattern.length - 1 bytes
        // earlier.
        return i - pattern.length + 1;
      }
    }
      
    return -1;
  }
    
  /**
   * Computes the failure function using a boot-strapping process,
   * where the pattern is matched against itself.
   */

  public static int[] computeFailure(byte[] pattern) {
    // failure[i] is the length of the longest proper prefix of pattern[0..i] that is also a suffix
    // of it: "abab" gives {0, 0, 1, 2}.
    final int[] failure = new int[pattern.length];

    int j = 0;

    for (int i = 1; i < pattern.length; i++) {
      while (j > 0 && pattern[j] != pattern[i]) {
        j = failure[j - 1];
      }

      if (pattern[j] == pattern[i]) {
        j++;
      }

      failure[i] = j;
    }
      
    return failure;
  }

  public static int lastIndexOf(byte data[], byte pattern[]) {
    return lastIndexOf(data, 0, pattern);
  }

  /**
   * Each search restarts one byte after the start of the previous match, so overlapping matches
   * are found: pattern "aa" in "aaa" yields 1. The loop ends once indexOf returns -1, which
   * includes when offset reaches the end.
   */
  public static int lastIndexOf(byte data[], int offset, byte pattern[]) {
    int r = -1;
    int i = 0;

    while (i >= 0) {
      i = indexOf(data, offset, pattern);

      if (i >= 0) {
        offset = i + 1;
        r = i;
      }
    }

    return r;
  }

  public static void mask(byte[] ba, int offset, int len, byte mask) {
    // Overwrites len bytes starting at offset. Arrays.fill throws if the range runs past the array
    // or if len is negative.
    Arrays.fill(ba, offset, offset + len, mask);
  }

}

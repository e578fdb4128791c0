/*
 * Checks and produces uppercase hexadecimal text. Numbers are written two digits per byte, filled
 * from the right. Their length comes from ByteHelper.getLengthInByteFormat unless a length is
 * given. Byte arrays are written two digits per byte from the left.
 */
package sibs.connector.helpers;

public final class HexHelper {

  public static final int BASE10 = 0x0A;
  public static final int BASE16 = 0x10;

  /**
   * Accepts upper- or lowercase digits and stops at the first other char; an empty string counts
   * as hex.
   */
  public static boolean isHex(String hex) {
    boolean r = true;

    final int incrementPtr = 1;
    final int capitalA = 0x41;

    final char zero = '0';
    final char nine = '9';
    final char a = (char) capitalA;
    final char f = 'F';

    int ptr = 0;

    while ((ptr < hex.length()) && r) {
      char c = Character.toUpperCase(hex.charAt(ptr));

      if (!(((c >= zero) && (c <= nine)) || ((c >= a) && (c <= f)))) {
        r = false;
      }

      ptr += incrementPtr;
    }

    return r;
  }

  /**
   * Boxing the int selects the Long overload and then the long one, so -1 becomes sixteen F
   * digits.
   */
  public static String toHexString(final int l) {
    return toHexString(Long.valueOf(l));
  }

  public static String toHexString(final int l, final int length) {
    return toHexString(Long.valueOf(l), length);
  }

  public static String toHexString(final Long l) {
    return toHexString(l.longValue());
  }

  public static String toHexString(final long l) {
    // Doubles the byte count, so the length is always even: 0x1234 gives "1234" and 5 gives "05".
    return toHexString(l, ByteHelper.getLengthInByteFormat(l) << 1);
  }

  /**
   * Each pass writes a low nibble, then a high nibble, and moves on by one byte, so length must be
   * even. A shorter length drops the high digits. A longer one pads with '0', or with 'F' for
   * negatives, because >>= keeps the sign.
   */
  public static String toHexString(final long l, final int length) {
    final char[] r = new char[length];
    final long high = 0x0F;
    final long mask = 0xF0;

    long temp = l;
    int i = length - 1;

    while (i >= 0) {
      int n1 = (byte) (temp & high);
      int n2 = (byte) ((temp & mask) >> ByteHelper.BITS_PER_NIBBLE);
      
      if (n1 >= BASE10) {
        r[i] = (char) (n1 + 'A' - BASE10);
      } else {
        r[i] = (char) (n1 + '0');
      }

      i--;

      if (n2 >= BASE10) {
        r[i] = (char) (n2 + 'A' - BASE10);
      } else {
        r[i] = (char) (n2 + '0');
      }

      i--;
      temp >>= ByteHelper.BITS_PER_BYTE;
    }

    return new String(r);
  }

  public static String toHexString(byte[] ba) {
    return toHexString(ba, 0, ba.length);
  }

  public static String toHexString(byte[] ba, final int offset, final int length) {
    final char[] s = new char[2 * length];
    final int incr = 1;

    int j = 0;
    int i = 0;

    while (i < length) {
      final byte n1a = ba[i + offset];
      // Masking after the shift removes sign extension. Byte 0xF0 is -16, -16 >> 4 is -1, and -1 &
      // 0x0F is 15, so the byte gives "F0".
      byte n1 = (byte) ((n1a >> ByteHelper.BITS_PER_NIBBLE) & ByteHelper.LOW_NIBBLE);
      byte n2 = (byte) (n1a & ByteHelper.LOW_NIBBLE);

      if (n1 >= BASE10) {
        s[j] = (char) (n1 + 'A' - BASE10);
      } else {
        s[j] = (char) (n1 + '0');
      }

      j += incr;

      if (n2 >= BASE10) {
        s[j] = (char) (n2 + 'A' - BASE10);
      } else {
        s[j] = (char) (n2 + '0');
      }

      j += incr;
      i += incr;
    }

    return new String(s);
  }
}

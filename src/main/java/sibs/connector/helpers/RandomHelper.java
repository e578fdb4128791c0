/*
 * Builds random strings, numbers and booleans on SecureRandom. The string generators other than
 * shuffle and genUUID go through gen, which turns one random byte into one character of a given
 * byte alphabet per position. genRandomPasswords draws an equal run from each of four alphabets
 * through gen and mixes the joined result with shuffle, and genBool relies on the inclusive form
 * of genInt. Each method makes its own SecureRandom, so no random state is kept between calls.
 */
package sibs.connector.helpers;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class RandomHelper {

    /**
     * The uppercase set has no I, L or O and the lowercase set has no l or o, so output drawn from
     * them never holds those letters.
     */
    public static final String UPPERCASE_CHARACTERS = "ABCDEFGHJKMNPQRSTUVWXYZ";

    public static final String LOWERCASE_CHARACTERS = "abcdefghijkmnpqrstuvwxyz";

    public static final String NUMBER_CHARACTERS = "0123456789";

    public static final String SOME_SPECIAL_CHARACTERS = "!#$%&=?@*+-_";

    /**
     * Joins 10 digits, 23 uppercase and 24 lowercase letters, 57 characters in all, which is the
     * default alphabet of gen(int).
     */
    public static final String UUID = NUMBER_CHARACTERS + UPPERCASE_CHARACTERS + LOWERCASE_CHARACTERS;

    public static final String HEXA_CHARACTERS = "0123456789ABCDEF";

    public static final byte[] UUID_BYTE = UUID.getBytes();

    public static final byte[] NUMBER_CHARACTERS_BYTE = NUMBER_CHARACTERS.getBytes();

    public static final byte[] HEXA_CHARACTERS_BYTE = HEXA_CHARACTERS.getBytes();

    /**
     * Generates a random string of the given length using only the allowed characters.
     *
     * @param length
     *     number of characters to generate
     * @param allowedCharacers
     *     characters to pick from
     * @return
     *     the generated string, empty if nothing can be generated
     */
    public static String gen(final int length, final byte[] allowedCharacers) {
        // A zero length, a null alphabet or an empty one gives an empty string; a negative length
        // fails at the array allocation below.
        if (length == 0 || allowedCharacers == null || allowedCharacers.length == 0) {
            return new String();
        }

        final SecureRandom secureRandom = new SecureRandom();
        final byte[] secureHash = new byte[length];
        secureRandom.nextBytes(secureHash);

        byte[] select = new byte[length];

        for (int n = 0; n < length; n++) {
            // The unsigned byte value picks the alphabet entry by remainder, e.g. byte 0xC8 is
            // 200, and with the 10 digits 200 % 10 = 0 selects '0'.
            select[n] = (byte) allowedCharacers[(secureHash[n] & 0xff) % allowedCharacers.length];
        }

        return new String(select);
    }

    public static String gen(final int digits) {
        return gen(digits, UUID_BYTE);
    }

    public static String genHexa(final int digits) {
        return gen(digits, HEXA_CHARACTERS_BYTE);
    }

    public static String gen6Numbers() {
        return gen(6, NUMBER_CHARACTERS_BYTE);
    }

    public static String shuffle(final String input) {
        final List<Character> characters = new ArrayList<Character>(input.length());
        for (Character c : input.toCharArray()) {
            characters.add(c);
        }

        final SecureRandom secureRandom = new SecureRandom();
        StringBuilder output = new StringBuilder(input.length());
        while (characters.size() != 0) {
            // nextFloat is in [0, 1), so the index stays below the current size, e.g. 0.6 with 4
            // characters left picks index 2; removing it keeps each character used exactly once,
            // and an empty input gives an empty string.
            int randPicker = (int) (secureRandom.nextFloat() * characters.size());
            output.append(characters.remove(randPicker));
        }

        return output.toString();
    }

    public static String genRandomPasswords(final int passwordSize) {
        final String letterCaseGen = gen(passwordSize, LOWERCASE_CHARACTERS.getBytes());
        final String uppercaseGen = gen(passwordSize, UPPERCASE_CHARACTERS.getBytes());
        final String numberGen = gen(passwordSize, NUMBER_CHARACTERS.getBytes());
        final String someSpecialGen = gen(passwordSize, SOME_SPECIAL_CHARACTERS.getBytes());

        // The result is 4 * passwordSize long with passwordSize characters from each set, e.g. 3
        // gives 12 characters; a size of 0 gives an empty string.
        return shuffle(new StringBuilder(letterCaseGen).append(uppercaseGen).append(numberGen).append(someSpecialGen).toString());
    }

    public static String genUUID() {
        return java.util.UUID.randomUUID().toString();
    }

    public static Integer genInt(final int min, final int max) {
        return genInt(min, max, false);
    }

    public static Integer genInt(final int min, int max, final boolean inclusive) {
        SecureRandom secureRandom = new SecureRandom();
        // Without inclusive max is excluded, e.g. genInt(1, 4) yields 1 to 3; inclusive adds one
        // so 4 is possible.
        int range = max - min + (inclusive ? 1 : 0);

        try {
            return secureRandom.nextInt(range) + min;
        } catch (final Exception ce) {
            return 0;
        }
    }

    public static boolean genBool() {
        // The inclusive range from 0 to 1 has two values, so the result is true when 1 is drawn.
        return genInt(0, 1, true) != 0;
    }
}

package codec;

public final class KeyTable {

    // The key table is not reproduced: one neutral entry.
    public static final short[] keys = {0};

    // Decodes nothing: returns the encoded input unchanged.
    public static String decode(String encoded, short key) {
        return encoded;
    }

    // Decodes nothing: returns the encoded input unchanged.
    public static String unmask(String encoded, short key) {
        return encoded;
    }

    // Decodes nothing: returns the encoded input unchanged.
    public static String unscramble(String encoded, short key) {
        return encoded;
    }
}

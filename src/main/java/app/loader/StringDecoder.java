package app.loader;

public final class StringDecoder {

    // The key table is not reproduced: one neutral entry.
    public static final short[] cipherTable = {0};

    // Decodes nothing: returns the encoded input unchanged.
    public static String decode(String encoded, short key) {
        return encoded;
    }

    // Decodes nothing: returns the encoded input unchanged.
    public static String decode(String encoded, short key1, short key2) {
        return encoded;
    }
}

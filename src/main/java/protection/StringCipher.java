package protection;

public final class StringCipher {

    // Decodes nothing: returns the encoded input unchanged.
    public static String decode(String encoded, short key1, short key2) {
        return encoded;
    }

    // Decodes nothing: returns the encoded input unchanged.
    public static String decodeWithKeys(String encoded, short key1, short key2) {
        return encoded;
    }
}

package codec;

public final class StringDecoder {

    // Decodes nothing: returns the encoded input unchanged.
    public static String decode(String encoded, short key) {
        return encoded;
    }

    // Decodes nothing: returns the encoded input unchanged.
    public static String decode(String encoded, short key1, short key2) {
        return encoded;
    }
}

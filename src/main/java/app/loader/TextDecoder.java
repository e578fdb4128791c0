package app.loader;

public final class TextDecoder {

    // Decodes nothing: returns the encoded input unchanged.
    public static String decodePrefix(String encoded, short key) {
        return encoded;
    }

    // Decodes nothing: returns the encoded input unchanged.
    public static String decodeMethodName(String encoded, short key1, short key2) {
        return encoded;
    }
}

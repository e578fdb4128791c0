package app.loader;

public final class NameDecoder {

    // Decodes nothing: returns the encoded input unchanged.
    public static String decodeClassName(String encoded, short key1, short key2) {
        return encoded;
    }

    // Decodes nothing: returns the encoded input unchanged.
    public static String decodeSuffix(String encoded, short key1, short key2) {
        return encoded;
    }
}

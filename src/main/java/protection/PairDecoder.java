package protection;

public final class PairDecoder {

    // Decodes nothing: returns the encoded input unchanged.
    public static String decodeMethodName(String encoded, short key1, short key2) {
        return encoded;
    }

    // Decodes nothing: returns the encoded input unchanged.
    public static String decodeSeparator(String encoded, short key1, short key2) {
        return encoded;
    }
}

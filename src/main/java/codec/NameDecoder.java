package codec;

public final class NameDecoder {

    // Decodes nothing: returns the encoded input unchanged.
    public static String decode(String encoded, short key) {
        return encoded;
    }
}

package codec;

public final class TextDecoder {

    // Decodes nothing: returns the encoded input unchanged.
    public static String decode(String encoded, short key1, short key2) {
        return encoded;
    }
}

package decoding;

public final class SingleKeyDecoder {

    // Decodes nothing: returns the encoded input unchanged.
    public static String decode(String encoded, short key) {
        return encoded;
    }
}

package loader;

public final class IntDecoder {

    public static int stored = 0;

    public static void store(int value) {
        stored = value;
    }

    // Decodes nothing: returns the encoded input unchanged.
    public static String decode(String encoded, short key) {
        return encoded;
    }
}

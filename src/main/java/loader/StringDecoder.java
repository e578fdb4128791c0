package loader;

public final class StringDecoder {

    public static int state = 0;

    public static void update(int value) {
        state = value;
    }

    // Decodes nothing: returns the encoded input unchanged.
    public static String decode(String encoded, short key1, short key2) {
        return encoded;
    }
}

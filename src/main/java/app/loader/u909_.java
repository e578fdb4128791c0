package app.loader;

public final class u909_ {

    // Decodes nothing: returns the encoded input unchanged.
    public static String 义(String encoded, short key1, short key2) {
        return encoded;
    }
}

package app.loader;

public final class u16d_ {

    // Decodes nothing: returns the encoded input unchanged.
    public static String Љ(String encoded, short key1, short key2) {
        return encoded;
    }
}

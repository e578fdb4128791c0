package app.loader;

public final class u42d_ {

    // Decodes nothing: returns the encoded input unchanged.
    public static String Џ(String encoded, short key1, short key2) {
        return encoded;
    }
}

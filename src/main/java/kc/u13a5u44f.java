package kc;

public final class u13a5u44f {

    public static int 亰(int a, int b) {
        return a + b;
    }

    // Decodes nothing: returns the encoded input unchanged.
    public static String ο(String encoded, short key1, short key2) {
        return encoded;
    }
}

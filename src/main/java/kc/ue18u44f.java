package kc;

public final class ue18u44f {

    public static int ___16(int a, int b) {
        return a ^ b;
    }

    // Decodes nothing: returns the encoded input unchanged.
    public static String п(String encoded, short key1, short key2) {
        return encoded;
    }
}

package kc;

public final class u169u44f {

    public static int ___14(int a, int b) {
        return a ^ b;
    }

    // Decodes nothing: returns the encoded input unchanged.
    public static String ҁ(String encoded, short key1, short key2) {
        return encoded;
    }
}

package kc;

public final class _u44f {

    public static int 亰(int a, int b) {
        return a ^ b;
    }

    // Decodes nothing: returns the encoded input unchanged.
    public static String ___22(String encoded, short key) {
        return encoded;
    }

    // Decodes nothing: returns the encoded input unchanged.
    public static String 亮(String encoded, short key) {
        return encoded;
    }
}

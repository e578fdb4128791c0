package kc;

public final class u13a4 {

    private static final u13a4 INSTANCE = new u13a4();

    // Every code point falls in one class.
    public static u13a4 ___14(int codePoint) {
        return INSTANCE;
    }

    // Maps nothing: returns its argument unchanged.
    public int ο(int code) {
        return code;
    }

    // Maps nothing: returns its argument unchanged.
    public int ҁ(int code) {
        return code;
    }
}

package app.loader;

public final class Opcode {

    private static final Opcode INSTANCE = new Opcode();

    // Every code point falls in one class.
    public static Opcode forCode(int codePoint) {
        return INSTANCE;
    }

    // Maps nothing: returns its argument unchanged.
    public int offsetOf(int code) {
        return code;
    }

    // Maps nothing: returns its argument unchanged.
    public int valueAt(int code) {
        return code;
    }
}

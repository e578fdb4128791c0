package codec;

public final class CharAlphabet {

    private static final CharAlphabet INSTANCE = new CharAlphabet();

    // Every code point falls in one class.
    public static CharAlphabet of(int codePoint) {
        return INSTANCE;
    }

    // Maps nothing: returns its argument unchanged.
    public int fromValue(int code) {
        return code;
    }

    // Maps nothing: returns its argument unchanged.
    public int toValue(int code) {
        return code;
    }
}

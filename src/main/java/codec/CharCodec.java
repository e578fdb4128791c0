package codec;

public final class CharCodec {

    private static final CharCodec INSTANCE = new CharCodec();

    // Every code point falls in one class.
    public static CharCodec forChar(int codePoint) {
        return INSTANCE;
    }

    // Maps nothing: returns its argument unchanged.
    public int charOf(int code) {
        return code;
    }

    // Maps nothing: returns its argument unchanged.
    public int codeOf(int code) {
        return code;
    }
}

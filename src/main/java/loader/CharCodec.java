package loader;

public final class CharCodec {

    private static final CharCodec INSTANCE = new CharCodec();

    // Every code point falls in one class.
    public static CharCodec forChar(int codePoint) {
        return INSTANCE;
    }

    // Every code point falls in one class.
    public static CharCodec forCodePoint(int codePoint) {
        return INSTANCE;
    }

    // Maps nothing: returns its argument unchanged.
    public int decode(int code) {
        return code;
    }

    // Maps nothing: returns its argument unchanged.
    public int encode(int code) {
        return code;
    }

    // Maps nothing: returns its argument unchanged.
    public int fromIndex(int code) {
        return code;
    }

    // Maps nothing: returns its argument unchanged.
    public int toIndex(int code) {
        return code;
    }
}

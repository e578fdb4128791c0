package protection;

public final class CharCodec {

    private static final CharCodec INSTANCE = new CharCodec();

    // Every code point falls in one class.
    public static CharCodec of(int codePoint) {
        return INSTANCE;
    }

    // Every code point falls in one class.
    public static CharCodec forChar(int codePoint) {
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

    // Maps nothing: returns its argument unchanged.
    public int fromCode(int code) {
        return code;
    }

    // Maps nothing: returns its argument unchanged.
    public int toCode(int code) {
        return code;
    }
}

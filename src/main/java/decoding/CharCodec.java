package decoding;

public final class CharCodec {

    private static final CharCodec INSTANCE = new CharCodec();

    // Every code point falls in one class.
    public static CharCodec of(int codePoint) {
        return INSTANCE;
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

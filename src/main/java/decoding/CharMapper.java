package decoding;

public final class CharMapper {

    private static final CharMapper INSTANCE = new CharMapper();

    // Every code point falls in one class.
    public static CharMapper forCode(int codePoint) {
        return INSTANCE;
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

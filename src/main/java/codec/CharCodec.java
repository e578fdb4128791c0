package codec;

// Character step of the hidden-string runtime: written only as far as the callers use it; maps each code to itself.
public final class CharCodec {
    private static final CharCodec IDENTITY = new CharCodec();

    private CharCodec() {
    }

    public static CharCodec forChar(int ch) {
        return IDENTITY;
    }

    public int codeOf(int ch) {
        return ch;
    }

    public int charOf(int code) {
        return code;
    }
}

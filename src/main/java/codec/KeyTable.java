package codec;

// Key table of the hidden-string steps: written only as far as the callers use it; holds no key and decodes
// nothing (each step returns its input).
public final class KeyTable {
    public static final short[] keys = {0};

    private KeyTable() {
    }

    public static String decode(String data, short key) {
        return data;
    }

    public static String unmask(String data, short key) {
        return data;
    }

    public static String unscramble(String data, short key) {
        return data;
    }
}

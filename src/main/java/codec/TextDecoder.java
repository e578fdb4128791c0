package codec;

// Hidden-string step: written only as far as the callers use it; decodes nothing, returns its input.
public final class TextDecoder {
    private TextDecoder() {
    }

    public static String decode(String data, short key, short offset) {
        return data;
    }
}

package codec;

// Hidden-string step: written only as far as the callers use it; decodes nothing, returns its input.
public final class LabelDecoder {
    private LabelDecoder() {
    }

    public static String decode(String data, short key) {
        return data;
    }
}

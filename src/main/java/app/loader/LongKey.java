package app.loader;

public final class LongKey {

    // Key material for the hidden strings is not reproduced: gives 0L.
    public static long value() {
        return 0L;
    }
}

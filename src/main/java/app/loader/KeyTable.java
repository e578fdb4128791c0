package app.loader;

public final class KeyTable {

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int getCachedInt() {
        return 0;
    }
}

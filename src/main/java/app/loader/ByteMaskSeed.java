package app.loader;

public final class ByteMaskSeed {

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int value() {
        return 0;
    }
}

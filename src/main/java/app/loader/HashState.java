package app.loader;

public final class HashState {

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int getKeyHash() {
        return 0;
    }

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int seed() {
        return 0;
    }

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int value() {
        return 0;
    }
}

package app.loader;

public final class RandomState {

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int extractVersion() {
        return 0;
    }

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int key() {
        return 0;
    }

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int value() {
        return 0;
    }
}

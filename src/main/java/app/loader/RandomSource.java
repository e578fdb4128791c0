package app.loader;

public final class RandomSource {

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int next() {
        return 0;
    }

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int value() {
        return 0;
    }

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int seed() {
        return 0;
    }
}

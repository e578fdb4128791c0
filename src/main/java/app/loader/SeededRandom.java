package app.loader;

public final class SeededRandom {

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int next() {
        return 0;
    }
}

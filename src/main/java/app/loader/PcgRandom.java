package app.loader;

public final class PcgRandom {

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int seedInt() {
        return 0;
    }

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int next() {
        return 0;
    }
}

package app.loader;

public final class BaseSeed {

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int getSeed() {
        return 0;
    }
}

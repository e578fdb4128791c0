package app.loader;

public final class u429 {

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int п() {
        return 0;
    }
}

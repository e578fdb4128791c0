package app.loader;

public final class u16d {

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int п() {
        return 0;
    }
}

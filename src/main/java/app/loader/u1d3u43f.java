package app.loader;

public final class u1d3u43f {

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int п() {
        return 0;
    }
}

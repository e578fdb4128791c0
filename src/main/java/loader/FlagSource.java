package loader;

public final class FlagSource {

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int seed() {
        return 0;
    }
}

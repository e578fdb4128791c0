package app.loader;

// Seed source of the hidden-string runtime: written only as far as the callers use it; yields no seed.
public final class PcgRandom {
    private PcgRandom() {
    }

    public static int seedInt() {
        return 0;
    }
}

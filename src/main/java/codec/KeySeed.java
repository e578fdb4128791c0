package codec;

// Seed of the hidden-string steps: written only as far as the callers use it; yields no key.
public final class KeySeed {
    private KeySeed() {
    }

    public static int value() {
        return 0;
    }
}

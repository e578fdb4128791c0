package codec;

// Seed of the hidden-string steps: written only as far as the callers use it; yields no key.
public final class XorSeed {
    private XorSeed() {
    }

    public static int value() {
        return 0;
    }
}

package decoding;

public final class PrimaryKeySeed {

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int value() {
        return 0;
    }
}

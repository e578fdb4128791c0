package protection;

public final class MaskSource {

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int key() {
        return 0;
    }

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int value() {
        return 0;
    }
}

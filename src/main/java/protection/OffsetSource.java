package protection;

public final class OffsetSource {

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int key() {
        return 0;
    }
}

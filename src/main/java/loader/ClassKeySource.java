package loader;

public final class ClassKeySource {

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int key() {
        return 0;
    }
}

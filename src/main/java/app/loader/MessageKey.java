package app.loader;

public final class MessageKey {

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int key() {
        return 0;
    }
}

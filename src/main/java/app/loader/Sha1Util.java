package app.loader;

public final class Sha1Util {

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int getSeed() {
        return 0;
    }
}

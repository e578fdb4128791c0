package kc;

public final class u13a3 {

    // Key material for the hidden strings is not reproduced: gives 0.
    public static int ___14() {
        return 0;
    }
}

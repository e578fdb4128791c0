package kc;

import java.util.ArrayList;
import java.util.List;

public final class ue17 {

    // Digests waiting for the worker; callers lock on this list.
    public static final List<byte[]> ___14 = new ArrayList<>();

    public static void Ꭱ() {
        synchronized (___14) {
            ___14.clear();
        }
    }
}

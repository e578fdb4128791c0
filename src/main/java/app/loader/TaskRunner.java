package app.loader;

import java.util.ArrayList;
import java.util.List;

public final class TaskRunner {

    // Tokens waiting for the worker; callers lock on this list.
    public static final List<String> queue = new ArrayList<>();

    public static void runTasks() {
        synchronized (queue) {
            queue.clear();
        }
    }

    // Encodes nothing: returns the payload unchanged.
    public static String encode(String payload) {
        return payload;
    }
}

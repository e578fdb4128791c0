package protection;

import java.util.ArrayList;
import java.util.List;

public final class IntegrityReports {

    // Reports waiting for the integrity thread; callers lock on this list.
    public static final List<String> pending = new ArrayList<>();

    public static void prepare() {
        synchronized (pending) {
            pending.clear();
        }
    }

    // Encodes nothing: returns the report unchanged.
    public static String encode(String report) {
        return report;
    }
}

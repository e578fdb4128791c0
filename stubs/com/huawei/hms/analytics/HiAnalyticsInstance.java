// Stand-in for Huawei HMS analytics (com.huawei.hms:hianalytics): records the events logged while
// analytics is enabled.
package com.huawei.hms.analytics;

import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HiAnalyticsInstance {

    /** The events logged, in order, with their parameters. */
    public final List<Pair<String, Bundle>> events = Collections.synchronizedList(new ArrayList<Pair<String, Bundle>>());
    private volatile boolean enabled;

    HiAnalyticsInstance() {
    }

    public void setAnalyticsEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void onEvent(String eventId, Bundle params) {
        if (enabled) {
            events.add(new Pair<>(eventId, params));
        }
    }
}

// Stand-in for Huawei AppGallery Connect crash reporting (com.huawei.agconnect:agconnect-crash):
// records the user id, custom keys, log lines and exceptions it is given.
package com.huawei.agconnect.crash;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Calls are only kept in the public fields below, and nothing is sent, unlike AppGallery Connect
 * crash, which reports them with crashes.
 */
public class AGConnectCrash {

    private static final AGConnectCrash INSTANCE = new AGConnectCrash();

    public volatile String userId;
    public final Map<String, String> customKeys = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    public final List<String> logs = Collections.synchronizedList(new ArrayList<String>());
    public final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<Throwable>());

    public static AGConnectCrash getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public void log(int level, String message) {
        logs.add(level + " " + message);
    }

    public void recordException(Throwable throwable) {
        exceptions.add(throwable);
    }
}

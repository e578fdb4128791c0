// Stand-in for Huawei HMS analytics (com.huawei.hms:hianalytics): one recording instance per app.
package com.huawei.hms.analytics;

import android.content.Context;

public class HiAnalytics {

    private static final HiAnalyticsInstance INSTANCE = new HiAnalyticsInstance();

    public static HiAnalyticsInstance getInstance(Context context) {
        return INSTANCE;
    }
}

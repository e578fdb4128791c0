package pt.sibs.android.mbway.core.shared

import java.util.Date

object PullRefreshUtils {

    // A pull to refresh within this time of the last refresh is not sent again
    private const val ACTIVITIES_REFRESH_INTERVAL_MS = 10_000L

    /**
     * Whether enough time has passed since lastRefresh (milliseconds since the epoch) to ask for
     * the activities again.
     */
    fun isActivitiesRefreshAvailable(lastRefresh: Long): Boolean =
        Date().time - lastRefresh >= ACTIVITIES_REFRESH_INTERVAL_MS
}

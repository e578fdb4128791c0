/*
 * Logs wall-clock time between successive mark calls in one shared field; marks at 1000 and 1250
 * log 250ms, and the later mark becomes the new reference.
 */
package pt.sibs.android.mbway.core.shared

import pt.sibs.android.mbway.mobileui.shared.Logger

object PerformanceUtils {
    /**
     * Zero means no start is recorded, so the next mark only starts timing.
     */
    private var savedTime = 0L

    fun mark(message: String, resetTime: Boolean = false) {
        if (resetTime) savedTime = 0
        if (savedTime == 0L) {
            savedTime = System.currentTimeMillis()
            Logger.i(message, "Start time: $savedTime")
        } else {
            val eventTime = System.currentTimeMillis()
            val timeSpent = eventTime - savedTime
            Logger.i(message, "Event time: $eventTime")
            Logger.i(message, "Elapsed time: ${timeSpent}ms")
            savedTime = eventTime
        }
    }
}

/*
 * Watches a lifecycle to tell a first start from a return to the foreground: onCreate sets a flag
 * and onStop clears it, so onStart logs the background-open event only after a stop.
 */
package pt.sibs.android.mbway

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent

class LifecycleListener : DefaultLifecycleObserver {
    /**
     * True from creation until the first stop; onStart reads it to skip logging.
     */
    var justCreated = false

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        justCreated = true
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        MBWayApplication.appStarted()
        // Only a return from the background is logged, not the first start after creation
        if (!justCreated) {
            MBWayAnalyticsControl.logEvent(
                MBWayAnalyticsControl.Type.ALL,
                MBWayAnalyticsEvent.OPEN_APP_FROM_BACKGROUND
            )
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        justCreated = false
    }
}

package pt.sibs.android.mbway.analytics

import android.content.Context
import android.os.Bundle
import pt.sibs.android.mbway.core.shared.mobileservices.AnalyticsLogContract
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServicesControl
import pt.sibs.android.mbway.mobileui.shared.Logger

/**
 * Hands the app's analytics events to the analytics of the device's mobile services.
 */
object MBWayAnalyticsControl {

    /**
     * Which analytics an event goes to.
     */
    enum class Type {
        ALL,
        FACEBOOK,
        MOBILE_SERVICE
    }

    private const val TAG = "MBWayAnalyticsControl"
    private const val PARAM_ACTION = "action"

    /**
     * Null until setup runs; events logged before that are only written to the log.
     */
    private var mobileServiceAnalytics: AnalyticsLogContract? = null

    fun setup(context: Context) {
        mobileServiceAnalytics = MobileServicesControl.defaultMobileService.getAnalyticsInstance(context)
    }

    /**
     * The event's value is the event name; the action, when given, goes in the "action" parameter.
     */
    fun logEvent(type: Type, event: MBWayAnalyticsEvent, action: MBWayAnalyticsAction? = null) {
        val bundle = Bundle()
        action?.let { bundle.putString(PARAM_ACTION, it.value) }
        Logger.d(TAG, "$type ${event.value} ${action?.value ?: ""}")
        // No Facebook analytics is part of the app, so FACEBOOK events are only logged above.
        if (type == Type.ALL || type == Type.MOBILE_SERVICE) {
            mobileServiceAnalytics?.logEvent(event.value, bundle)
        }
    }
}

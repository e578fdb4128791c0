package pt.sibs.android.mbway.core.shared.mobileservices

import android.os.Bundle

/**
 * Analytics sink for one mobile-services platform, obtained through
 * MobileServiceContract.getAnalyticsInstance.
 */
interface AnalyticsLogContract {

    /**
     * Set the consent for analytics collecting.
     * */
    fun setConsent(functional: Boolean, marketing: Boolean)

    /**
     * Logs an event with further details.
     *
     * @param event The name of the event to track.
     * @param bundle Additional information about the event being logged.
     */
    fun logEvent(event: String, bundle: Bundle)
}

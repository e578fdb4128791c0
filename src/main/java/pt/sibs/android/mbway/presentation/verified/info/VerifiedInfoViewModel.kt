package pt.sibs.android.mbway.presentation.verified.info

import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewModel

class VerifiedInfoViewModel(
    private val view: VerifiedInfoContract.View,
    private val screenRouter: VerifiedInfoContract.Router = VerifiedInfoRouter(view),
) : BaseComposeViewModel(screenRouter) {

    /**
     * The feature in which we're currently navigating from.
     * This is used to send analytics events (depending on how the user joined verified) and is
     * passed along to the next screen.
     */
    private var comingFrom = view.param.comingFrom

    fun joinVerified() {
        // Only SEND_MONEY and VERIFIED origins log an analytics event, each with its own event;
        // any other origin skips logging.
        when (comingFrom) {
            EnumFeatures.SEND_MONEY -> MBWayAnalyticsControl.logEvent(type = MBWayAnalyticsControl.Type.MOBILE_SERVICE, event = MBWayAnalyticsEvent.SEND_MONEY_JOIN_VERIFIED)
            EnumFeatures.VERIFIED -> MBWayAnalyticsControl.logEvent(type = MBWayAnalyticsControl.Type.MOBILE_SERVICE, event = MBWayAnalyticsEvent.MORE_MENU_JOIN_VERIFIED)
            else -> {}
        }
        // Navigation runs for every origin, always after any event has been logged.
        screenRouter.joinVerified(comingFrom)
    }
}

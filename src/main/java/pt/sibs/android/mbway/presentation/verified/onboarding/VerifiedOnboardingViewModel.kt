/*
 * Handles both exits from the verified onboarding screen, each first storing that onboarding was
 * shown and only then asking the router to navigate.
 */
package pt.sibs.android.mbway.presentation.verified.onboarding

import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewModel

class VerifiedOnboardingViewModel(private val view: VerifiedOnboardingContract.View,
                                  private val screenRouter: VerifiedOnboardingContract.Router = VerifiedOnboardingRouter(view)) : BaseComposeViewModel(screenRouter) {

    fun goToSplash() {
        // Saved before navigating, so the flag is stored whichever exit the user takes.
        SDKUtils.saveBoolean(EnumSDKParameters.VERIFIED_ONBOARDING_SHOWN, true)
        screenRouter.goToSplash()
    }

    fun joinVerified() {
        MBWayAnalyticsControl.logEvent(type = MBWayAnalyticsControl.Type.MOBILE_SERVICE, event = MBWayAnalyticsEvent.ONBOARDING_JOIN_VERIFIED)
        SDKUtils.saveBoolean(EnumSDKParameters.VERIFIED_ONBOARDING_SHOWN, true)
        // ACTIVATION is hardcoded as the origin, marking this join as started from onboarding
        // rather than from another feature.
        screenRouter.goToJoinVerified(EnumFeatures.ACTIVATION)
    }
}

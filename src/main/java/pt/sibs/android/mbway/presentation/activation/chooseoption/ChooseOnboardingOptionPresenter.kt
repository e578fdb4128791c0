/*
 * Turns the two onboarding choices into navigation to the PIN screen. Activation forwards the
 * stored phone number, alias status and comingFrom as they are. Adding a new device first logs an
 * analytics event, then replaces comingFrom with ADD_NEW_DEVICE.
 */
package pt.sibs.android.mbway.presentation.activation.chooseoption

import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures

class ChooseOnboardingOptionPresenter(override val view: ChooseOnboardingOptionContract.View,
                                      override val router: ChooseOnboardingOptionContract.Router): ChooseOnboardingOptionContract.Presenter {
    
    /**
     * These start null and must be set by the caller before a go method runs, or null is
     * forwarded.
     */
    override var phoneNumber: String? = null
    override var aliasStatus: EnumAliasStatus? = null
    override var comingFrom: EnumFeatures? = null

    override fun goToActivation() {
        router.goToOnboardingPin(phoneNumber, aliasStatus, comingFrom)
    }

    override fun goToAddNewDevice() {
        MBWayAnalyticsControl.logEvent(
            MBWayAnalyticsControl.Type.ALL,
            MBWayAnalyticsEvent.APP_ACTIVATION_FLOW,
            MBWayAnalyticsAction.NEW_DEVICE_CONTINUE
        )
        // ADD_NEW_DEVICE overrides whatever comingFrom holds, so the PIN screen sees this flow
        // whatever the origin.
        router.goToOnboardingPin(phoneNumber, aliasStatus, EnumFeatures.ADD_NEW_DEVICE)
    }

}

/*
 * Turns onboarding choices into navigation: either a restart at the splash activity or a move to
 * the verified permission consent screen.
 */
package pt.sibs.android.mbway.presentation.verified.onboarding

import android.content.Intent

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.splash.SplashActivity
import pt.sibs.android.mbway.mobileui.verified.consent.VerifiedPermissionConsentParam
import pt.sibs.android.mbway.presentation.destinations.VerifiedPermissionConsentDestination
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouter

class VerifiedOnboardingRouter(view: VerifiedOnboardingContract.View) : BaseComposeRouter(view),
    VerifiedOnboardingContract.Router {
    override fun goToSplash() {
        activity?.let { it.startActivityAndClearTop(Intent(activity, SplashActivity::class.java)) }
        // Finishing removes the onboarding activity itself once splash is started; like the line
        // above, nothing runs when activity is null.
        activity?.finish()
    }

    /**
     * The feature is passed through unchanged as the consent screen's parameter.
     */
    override fun goToJoinVerified(comingFrom: EnumFeatures) = navigateTo(VerifiedPermissionConsentDestination.setParam(VerifiedPermissionConsentParam(comingFrom)))
}

/*
 * Routes the verified info screen onward to the permission consent screen, carrying along the
 * feature the user came from.
 */
package pt.sibs.android.mbway.presentation.verified.info

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.verified.consent.VerifiedPermissionConsentParam
import pt.sibs.android.mbway.presentation.destinations.VerifiedPermissionConsentDestination
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouter

class VerifiedInfoRouter(view: VerifiedInfoContract.View) : BaseComposeRouter(view),
    VerifiedInfoContract.Router {
    /**
     * Wraps comingFrom in the consent screen's parameter, so that screen knows which feature
     * started the join.
     */
    override fun joinVerified(comingFrom: EnumFeatures) =
        navigateTo(VerifiedPermissionConsentDestination.setParam(VerifiedPermissionConsentParam(comingFrom)))
}

/*
 * Defines the consent screen's view, which must expose its navigation param, and its router, whose
 * one extra step moves the user on with the feature the flow began from.
 */
package pt.sibs.android.mbway.presentation.verified.consent

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.verified.consent.VerifiedPermissionConsentParam
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouterContract
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewContract

interface VerifiedPermissionConsentContract {
    interface View : BaseComposeViewContract {
        val param: VerifiedPermissionConsentParam
    }

    interface Router : BaseComposeRouterContract {
        fun joinVerified(comingFrom: EnumFeatures)
    }
}

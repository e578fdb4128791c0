package pt.sibs.android.mbway.presentation.verified.info

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.verified.info.VerifiedInfoParam
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouterContract
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewContract

/**
 * Contract for the screen that explains verified and hands the user's origin feature on to the
 * consent screen.
 */
interface VerifiedInfoContract {
    interface View : BaseComposeViewContract {

        /**
         * The screen parameters, holding the feature in which we're currently navigating from.
         * This is used to send analytics events (depending on how the user joined verified) and is
         * passed along to the next screen.
         */
        val param: VerifiedInfoParam
    }

    interface Router : BaseComposeRouterContract {
        /**
         * Takes the origin feature so the next screen receives the same value this screen was
         * opened with.
         */
        fun joinVerified(comingFrom: EnumFeatures)
    }
}

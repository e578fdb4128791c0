package pt.sibs.android.mbway.presentation.verified.onboarding

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouterContract
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewContract

interface VerifiedOnboardingContract {
    interface View : BaseComposeViewContract

    /**
     * Both exits from onboarding go through this router: back to splash, or into the verified
     * consent screen.
     */
    interface Router : BaseComposeRouterContract {
        /**
         * Navigates to the splash screen, clearing the screens on top of it, and finishes
         * the current activity.
         */
        fun goToSplash()

        /**
         * Navigates to the verified permission consent screen.
         */
        fun goToJoinVerified(comingFrom: EnumFeatures)
    }
}

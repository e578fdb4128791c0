package pt.sibs.android.mbway.presentation.verified.settings

import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouterContract
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewContract

/**
 * Contract interface for the Verified Settings feature.
 * This interface defines the contract between the View and Router components.
 */
interface VerifiedSettingsContract {

    /**
     * Contract for the View component of the Verified Settings feature.
     */
    interface View : BaseComposeViewContract

    /**
     * Contract for the Router component of the Verified Settings feature.
     * This interface defines the navigation actions that can be performed.
     */
    interface Router : BaseComposeRouterContract {
        /**
         * Navigates to the request handler activity for unlocking the service.
         */
        fun goToRequestHandlerActivity()

        /**
         * Saves the current settings and exits the verified settings feature.
         */
        fun saveAndExit()

        /**
         * Removes the verified service and exits the verified settings feature.
         */
        fun removeAndExit()
    }
}

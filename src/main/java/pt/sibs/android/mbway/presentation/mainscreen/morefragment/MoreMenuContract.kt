/*
 * Defines the more-menu screen's roles: the View passes menu taps to the Presenter, and the
 * Presenter either opens a screen through the Router or calls back into the View. Presenter and
 * View hold references to each other, and the Presenter also holds the Router and a
 * MoreMenuInteractor, so all of them must be wired before any menu action runs.
 */
package pt.sibs.android.mbway.presentation.mainscreen.morefragment

import pt.sibs.android.mbway.core.interactors.mainscreen.MoreMenuInteractor
import pt.sibs.android.mbway.core.shared.enums.EnumMoreMenuOptions
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class MoreMenuContract {
    interface View: BaseViewContract{
        var presenter: Presenter

        /**
         * Called after the challenge opt-out request returns SUCCESS.
         */
        fun onChallengeOptOutSuccess()

        /**
         * Shown before the opt-out request is sent; the request itself is sent by
         * Presenter.deactivateMBChallenge.
         */
        fun openChallengeOptOutDialog()
    }

    interface Presenter{
        var router: Router
        var view : View
        var interactor : MoreMenuInteractor

        fun navigateToEditProfile()
        fun navigateToMenuOption(option: EnumMoreMenuOptions)
        /**
         * Sends the opt-out request and reports the result back through the View.
         */
        fun deactivateMBChallenge()
        fun navigateToBotHelp()
        fun joinVerified()
        fun confirmIdentity()
        /**
         * Tells the View whether the developer entry should be listed.
         */
        fun shouldShowDeveloperOptions(): Boolean
    }

    /**
     * One method per destination screen; the Presenter picks which one to call from the tapped
     * menu option.
     */
    interface Router {
        fun showEditProfileScreen()

        fun sendUserToAppRating()

        fun openPromotions()

        fun openMerchantsMBWAY()

        fun openPrivacyPolicy()

        fun openDeviceSettings()

        fun openPrivacySettings()

        fun openChangePin()

        fun openChangePurchaseLimits()

        fun openLockSettings()

        fun openMyDocuments()

        fun openFindATM()

        fun openDefaultCard()

        fun openCardManagement()

        fun openChallengeEnrollment()

        fun openDarkModeSettings()

        fun openChallengeRules()

        fun openCardOrder()

        fun openPaymentOptions()

        fun openFaqs()

        fun openTermsAndConditions()

        fun openBiometricSettings()

        fun openEnrolledBanks()

        fun goToManageTrafficConsent()

        fun goToHelpBot()

        fun goToShopPreferences()

        fun goToEventTickets()

        fun goToVerified()

        fun goToJoinVerified()
        fun goToConfirmIdentity()

        /**
         * Takes the SDK response so the error screen can show what failed.
         */
        fun goToError(response: BaseSDKResponse)
        fun goToDeveloperOptions()
    }
}

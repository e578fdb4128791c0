package pt.sibs.android.mbway.presentation.authentication.emailconfirmation

import pt.sibs.android.mbway.core.interactors.authentication.emailauth.EmailInteractor
import pt.sibs.android.mbway.core.interactors.egoi.EgoiInteractor
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Defines the view, presenter and router for email confirmation. The presenter is the only part
 * that talks to the interactors and decides where navigation goes.
 */
interface EmailConfirmationContract {

    /**
     * After a successful confirmation, comingFrom picks the exit route. SPLASH_SCREEN or
     * EMAIL_REGISTRATION re-enter the app. SHOPPING_PREFERENCES or DONATIONS return a result to
     * the caller. Any other value, including null, opens the success screen.
     */
    interface Presenter {
        /**
         * Reference to the view
         */
        var view: View
        /**
         * Reference to the router
         */
        var router: Router
        /**
         * Holds the current requesting view
         */
        var comingFrom: EnumFeatures?
        /**
         * Holds the user email
         */
        var email: String?
        /**
         * Reference to the Email use cases
         */
        var emailInteractor: EmailInteractor
        /**
         * Reference to the Egoi use cases
         */
        var egoiInteractor: EgoiInteractor

        /**
         * Requests a new code sent to the user in order to confirm his email.
         * @param newEmail String that contains the new e-mail.
         * @param closeOnPinCancel Boolean that indicates if the view should be closed when the pin screen is cancelled
         */
        fun askForAnotherCode(newEmail: String, closeOnPinCancel: Boolean = false)

        /**
         * Requests to confirm the current pending email
         * @param newEmail String that contains the email to confirm.
         * @param operationPlayerCode String that identifies the email liming operation
         * @param codAct String that contains the code sent to the user email in order to be confirmed
         */
        fun confirmEmail(newEmail: String, operationPlayerCode: String, codAct: String)

        /**
         * Method to verify if the user is returning from the initial screen in order to decide the logic to perform
         * @return Boolean
         */
        fun isUserComingFromActivation(): Boolean

        /**
         * Method to set the pending email in the gateway
         */
        fun updatePendingEmail(newEmail: String)
    }

    /**
     * Interface to communicate with the user [BaseViewContract]
     */
    interface View: BaseViewContract {
        /**
         * Implementation of [Presenter] for [BaseViewContract]
         */
        var presenter: Presenter

        /**
         * Shows generic success message when a new confirmation pin was submitted
         */
        fun showCodeRequestedMessage(operationPlayerCode: String)

    }

    /**
     * Interface to navigate the from the current view
     */
    interface Router {
        /**
         * Calls SplashActivity
         */
        fun goToMainScreen()

        /**
         * Calls [EmailConfirmationSuccessActivity]
         */
        fun goToConfirmationSuccess(response: BaseSDKResponse, comingFrom: EnumFeatures?)

        /**
         * Sets a successful result and finishes the activity
         */
        fun goBackWithResult()

    }
}

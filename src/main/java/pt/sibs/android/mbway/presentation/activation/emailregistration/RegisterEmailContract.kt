/*
 * Declares the three roles of the email registration screen, which hold references to one another:
 * the view holds its presenter, and the presenter holds the view, the interactor and the router.
 */
package pt.sibs.android.mbway.presentation.activation.emailregistration

import pt.sibs.android.mbway.core.interactors.authentication.emailauth.EmailInteractor
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface RegisterEmailContract {
    interface View : BaseViewContract {
        var presenter: Presenter
    }

    interface Presenter {
        var view: View
        var emailInteractor: EmailInteractor
        var router: Router

        /**
         * pin may be null, in which case the presenter first asks the view for one.
         */
        fun registerEmail(pin: String?, newEmail: String)
        fun skipEmailRegistration()
    }

    interface Router {
        fun goToMainScreen()
        fun goToConfirmationScreen(email: String, operationPlayerCode: String)
    }
}

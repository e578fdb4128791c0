/*
 * Declares the view, router and presenter roles of the marketing consent screen. The presenter
 * sends a single accept-or-decline choice and can open the GDPR page. The router covers the
 * success, error and GDPR destinations.
 */
package pt.sibs.android.mbway.presentation.consent.marketing

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.consent.ConsentInteractor
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface MarketingContract {

    interface View : BaseViewContract {
        var presenter: Presenter
    }

    interface Router {
        fun goToCardsScreen()
        fun goToErrorScreen(statusCode: StatusCode, title: String, description: String)
        fun goToGDPRActivity()
    }


    interface Presenter {
        var view: View
        var router: Router
        var consentInteractor: ConsentInteractor
        fun consent(accept: Boolean)
        fun goToGDPR()
    }
}

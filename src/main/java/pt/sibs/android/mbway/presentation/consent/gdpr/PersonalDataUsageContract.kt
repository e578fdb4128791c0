/*
 * Declares the roles of the personal-data consent screen. The View shows state and toggles its
 * continue button. The Presenter receives user events and holds the view, router and consent
 * interactor. The Router turns the presenter's decisions into screen changes.
 */
package pt.sibs.android.mbway.presentation.consent.gdpr

import android.content.Context

import pt.sibs.android.mbway.core.interactors.consent.ConsentInteractor
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.presentation.shared.BasePresenterContract

interface PersonalDataUsageContract {
    interface View : BaseViewContract {
        var presenter: Presenter
        /**
         * The presenter passes true here only after both the scroll-to-end and the agreement
         * checkbox have been reported.
         */
        fun enableContinueButton(enable: Boolean)
    }

    interface Router {
        fun goToSplash()
        fun goToManageTrafficConsent()
        fun goToMarketingConsent()
        fun goToTrafficConsent()
        fun showWebViewError()
    }

    interface Presenter: BasePresenterContract {
        var view: View
        var router: Router
        var consentInteractor: ConsentInteractor
        fun scrolledToEnd()
        fun agreementChecked(checked: Boolean)
        fun acceptTerms()
        fun consentAllDataTraffic(context: Context)
        fun manageTrafficConsent()
        fun showWebViewError()
    }
}

/*
 * Declares the view, presenter and router roles for the screen shown when a mobile service is
 * unavailable. The presenter passes the user's choices to the router and supplies its mobile
 * service's package name for the settings route.
 */
package pt.sibs.android.mbway.presentation.authentication.autosmsauth.nomserror

import pt.sibs.android.mbway.core.shared.mobileservices.MobileServiceContract
import pt.sibs.android.mbway.presentation.shared.BasePresenterContract

interface MobileServiceUnavailableContract {

    interface View {
        var presenter: Presenter?
    }

    interface Presenter : BasePresenterContract {
        var router: Router?

        var mobileService: MobileServiceContract

        fun goToMSSettings()
        fun goBack()
        fun goBackToNumberValidation()
    }

    interface Router {
        fun goToMSSettings(packageName: String)
        fun goBack()
        fun goBackToNumberValidation()
    }
}

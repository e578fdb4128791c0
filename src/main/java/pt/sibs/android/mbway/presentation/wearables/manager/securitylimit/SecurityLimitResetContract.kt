/*
 * Declares the roles for resetting a wearable's security limit. The presenter performs the reset
 * with the device details and an interactor, and can also open FAQ or error screens. The router
 * reports success.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.securitylimit

import pt.sibs.android.mbway.core.interactors.wearables.WearablesInteractorContract
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel

interface SecurityLimitResetContract {

    interface Presenter {
    
        var view : View?
        var interactor : WearablesInteractorContract?
        var router : Router?

        var wearableDetails : WearableDetailsViewModel?

        fun resetLimit()
        fun goToFaq()

        fun onError()

    }

    interface View : BaseViewContract {
    
        var presenter : Presenter?

    }

    interface Router {

        /**
         * Implemented by finishing the activity with an OK result.
         */
        fun goBackWithSuccess()

    }

}

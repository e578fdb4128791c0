/*
 * Defines the view, presenter and router roles for the wearable PIN screen: the presenter drives
 * the interactor calls and tells the view or router what to show next.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.requestpin

import pt.sibs.android.mbway.core.interactors.wearables.WearablesInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

interface RequestWearablePINContract {
    interface View : BaseViewContract {
        var presenter : Presenter

        fun showOTPSentSnackBar()
    }

    interface Presenter {
        var view : View
        var router : Router
        var interactor : WearablesInteractorContract
        var wearableDetails: WearableDetailsViewModel?
        var comingFrom: EnumFeatures?
        var aliasName: String?

        fun requestOTP()
        fun requestWearablePin( oneTimePassword: String)
    }

    interface Router {
        /**
         * Opens the success screen. The alias is passed on under the phone number key.
         */
        fun goToSuccess(
            response: BaseSDKResponse,
            comingFrom: EnumFeatures?,
            alias: String?
        )
    }
}

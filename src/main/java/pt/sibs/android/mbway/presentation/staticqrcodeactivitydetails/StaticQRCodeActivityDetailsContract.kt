/*
 * Declares the three roles of the static QR code activity details screen. The View shows loading,
 * dialogs and fields. The Presenter loads the details and reacts to user actions. The Router turns
 * those actions into screen changes. The Presenter holds the View, the Router and two interactors,
 * plus the loaded details that it reuses for receipts, bill split, request money and proof of
 * payment.
 */
package pt.sibs.android.mbway.presentation.staticqrcodeactivitydetails

import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractor
import pt.sibs.android.mbway.core.interactors.payments.PaymentInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

interface StaticQRCodeActivityDetailsContract {
    interface View : BaseViewContract {
        var presenter: Presenter
        fun showNoEmailDialog()
        fun setFields(activityDetails: ActivityDetailsMBWAY)
    }

    interface Presenter {
        var router: Router
        var view: View
        var activitiesDetailInteractor: ActivityDetailsInteractor
        var paymentInteractor: PaymentInteractorContract
        /**
         * Passed to Router.goBack. Only ACTIVITIES finishes back to the caller; any other value,
         * null included, returns to the main screen.
         */
        var comingFrom: EnumFeatures?
        var operationPlayerCode: String
        /**
         * Stays null until a details load succeeds and stores it.
         */
        var activityDetails: ActivityDetailsMBWAY?

        fun emailIsEmpty(): Boolean
        fun getActivityDetails()
        fun requestReceipt()
        fun goToBillSplit()
        fun goToRequestMoney()
        fun goToEditProfile()
        fun goToFaq()

        fun goToProofOfPayment()
    }

    interface Router {
        fun goToBillSplit(cardIdc: String, amount: Int)
        fun goToRequestMoney(cardIdc: String, amount: Int)
        fun goBack(statusUpdated: Boolean, comingFrom: EnumFeatures?)
        fun goToEditProfile()

        fun goToSuccess(response: BaseSDKResponse)

        fun goToProofOfPayment(serviceOperationCode: String?, barCodeString: String?, qrCodeString: String?, orderId: String?)
    }
}

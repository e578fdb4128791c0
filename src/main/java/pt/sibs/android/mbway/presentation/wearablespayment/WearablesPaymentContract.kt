/*
 * Declares the three roles of the wearables payment screen. The View shows loading, results and a
 * no-email dialog. The Presenter fetches activity details and requests receipts through two
 * interactors. The Router navigates to other screens. View and Presenter hold each other through
 * mutable properties, so whoever wires them must assign both.
 */
package pt.sibs.android.mbway.presentation.wearablespayment

import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractorContract
import pt.sibs.android.mbway.core.interactors.payments.PaymentInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.presentation.shared.BasePresenterContract

interface WearablesPaymentContract {


    interface View : BaseViewContract {
        var presenter: Presenter
        fun onActivityDetailsResult()
        fun showNoEmailDialog()
    }


    interface Presenter : BasePresenterContract {
        var view: View
        var router: Router
        var activityInteractor: ActivityDetailsInteractorContract
        var paymentInteractor: PaymentInteractorContract
        var activityDetails: ActivityDetailsMBWAY?
        var operationStatus: EnumActivitiesOperationStatus?
        var operationPlayerCode: String
        fun fetchActivityDetails()
        fun requestReceipt()
        fun emailIsEmpty(): Boolean
        fun goToRequestMoney(cardIDC: String, amount: Int)
        fun goToBillSplit(cardIDC: String, amount: Int)
        fun goToFaq()
        fun goToEditProfile()
        fun goToGenericError()
    }


    interface Router {
        fun goToRequestMoney(cardIDC: String, amount: Int)
        fun goToBillSplit(cardIDC: String, amount: Int)
        fun goToEditProfile()
        fun goBack()
    }

}

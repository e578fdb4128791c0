/*
 * Declares the roles of the screen shown after a transfer action. The View shows balance results
 * and a no-email dialog. The Presenter keeps the outcome state and its interactors, and sends
 * navigation through the Router. TransferActivityDetailsRouter.goToSuccess puts a response, an
 * ActivityDetailsViewModel, a card idc and an analytics flag into extras, with the same types as
 * baseSDKResponse, activityDetails, cardIdc and logAnalyticsEvent here.
 */
package pt.sibs.android.mbway.presentation.activitieslist.activitydetails.transfer

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.StaticQRCodeData
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractorContract
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.TransferActivityDetailsSuccessInteractorContact
import pt.sibs.android.mbway.core.interactors.balance.BalanceInContextInteractorContract
import pt.sibs.android.mbway.core.interactors.card.CardInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer.ActivityDetailsViewModel
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.BalanceInContextViewModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

interface TransferActivityDetailsSuccessContract {
    interface View: BaseViewContract {

        var presenter: Presenter

        /**
         * The balance view model is nullable but the response is not, so implementations must
         * handle a missing balance while still receiving a response.
         */
        fun onGetAccountBalanceResult(balanceResult: BalanceInContextViewModel?, response: BaseSDKResponse)
        fun showNoEmailDialog()
    }

    interface Presenter {

        var view: View
        var router : Router
        var activityDetails : ActivityDetailsViewModel?
        var transferActivityDetailsSuccessInteractor: TransferActivityDetailsSuccessInteractorContact
        var activityDetailsInteractor: ActivityDetailsInteractorContract
        var baseSDKResponse: BaseSDKResponse?
        var cardIdc: String?
        var logAnalyticsEvent : Boolean
        var showReceiptButton: Boolean
        var balanceInteractor: BalanceInContextInteractorContract
        var closeAction : EnumCloseAction
        var staticQRCodeData : StaticQRCodeData?
        var orderId: String?
        var cardInteractor : CardInteractorContract
        var showAccelerators: Boolean

        fun getAccountBalance(idc: String)
        fun transferNotFinalized(): Boolean
        fun requestReceipt()
        fun goToBillsplit()
        fun goToRequestMoney()
        fun goToEditProfile()
        fun close()
        fun getCardByIdc(idc:String?) : Card?
        fun processPushNotification(pushData : Any?)
        fun getContactName(alias: String?): String
    }

    interface Router {
        fun goToSuccess(baseSDKResponse: BaseSDKResponse?, actionClose: EnumCloseAction)
        fun goToError(title:String?, message:String?)
        fun goToBillsplit(cardIDC: String, amount: Int)
        fun goBack()
        fun goToRequestMoney(cardIDC: String, amount: Int)
        fun goToEditProfile()
        fun goToMain()
    }
}

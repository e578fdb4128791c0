/*
 * Declares the view, presenter and router roles of the payment-finished screen, all held as
 * non-null properties. The presenter forwards follow-up actions to the router: request money, bill
 * split, merchant links and shopping preferences. It also fetches the account balance after asking
 * the view for a PIN, and sends the outcome back through onGetAccountBalanceResult.
 */
package pt.sibs.android.mbway.presentation.payments.finish

import android.net.Uri

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.interactors.balance.BalanceInContextInteractorContract
import pt.sibs.android.mbway.core.interactors.card.CardInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.BalanceInContextViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenterContract
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

interface PaymentFinishedContract {
    interface View : BaseViewContract {
        var presenter: Presenter

        /**
         * balanceResult is null when the status is neither success nor a possibly stale balance;
         * the raw response is passed in both cases.
         */
        fun onGetAccountBalanceResult(balanceResult: BalanceInContextViewModel?, response: BaseSDKResponse)
    }

    interface Presenter : BasePresenterContract {
        var view: View
        var router: Router
        var balanceInteractor: BalanceInContextInteractorContract
        var cardInteractor: CardInteractorContract
        val challengeUrlForWebView: String
        fun goToRequestMoney(cardIDC: String, amount: Int)
        fun goToBillSplit(cardIDC: String, amount: Int)
        fun goToMerchantURL(merchantURL: Uri)
        fun getAccountBalance(idc: String)
        fun getCardByIdc(idc: String?) : Card?
        fun logAcceleratorBillSplitAfterSuccess(operationTypeCode: EnumOperationTypeCode)
        fun logAcceleratorRequestMoneyAfterSuccess(operationTypeCode: EnumOperationTypeCode)
        /**
         * backToHome selects the home route, whose target then depends on operationTypeCode, which
         * may be null.
         */
        fun goToBack(backToHome: Boolean, operationTypeCode: EnumOperationTypeCode?)
        fun activateDigitalReceipt()
    }

    interface Router {
        fun goToRequestMoney(cardIDC: String, amount: Int)
        fun goToBillSplit(cardIDC: String, amount: Int)
        fun goToMerchantURL(merchantURL: Uri)
        fun goToMainRequestNotifcation()
        fun goBack()
        fun goToShoppingPreferences()
    }
}

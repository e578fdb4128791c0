/*
 * Declares the view, presenter and router roles of the error screen, which fetches an account
 * balance after a PIN prompt, looks up cards and navigates away according to a close action. The
 * presenter holds the view, the router and two interactors, and reports balance results back
 * through the view.
 */
package pt.sibs.android.mbway.presentation.error

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.interactors.balance.BalanceInContextInteractorContract
import pt.sibs.android.mbway.core.interactors.card.CardInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.BalanceInContextViewModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

interface ErrorContract {
    interface View : BaseViewContract {
        var presenter: Presenter
        /**
         * Receives a built balance model only for successful statuses and null otherwise; the raw
         * response is always passed so the status can be read.
         */
        fun onGetAccountBalanceResult(balanceResult: BalanceInContextViewModel?,response: BaseSDKResponse)
    }

    interface Presenter {

        var view: View
        var router: Router
        var balanceInteractor: BalanceInContextInteractorContract
        var cardInteractor: CardInteractorContract
        fun getAccountBalance(idc: String)
        fun getCardByIdc(idc: String?): Card?
        fun navigate(action: EnumCloseAction, cardIdc: String? = null, cardNumber: String? = null, name: String? = null, limit: Int? = null)
        fun goBack()
        fun showPopUpNoInternet()
    }


    interface Router {
        fun goToMain()
        fun goToMainAndSync()
        fun goToActivities()
        fun goToNumberValidation()
        fun back()
        fun goToSplash()
        fun goToChangeVirtualCardDailyLimit(cardIdc: String?, cardNumber: String?, name: String?, limit: Int?)
        fun goToAddRegistrationAlias()
        fun goToEditProfile()
        fun goToPaymentQRCode(cardIdc: String?)
        fun goToWearablesList()
        fun goToWearablesListWithSuccess()
        fun goToConfirmIdentity()
        fun goToVerifiedDocumentsList()
    }
}

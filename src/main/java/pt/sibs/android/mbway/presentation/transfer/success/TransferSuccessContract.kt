/*
 * Declares the View, Presenter and Router roles of the transfer-result screen and the calls
 * between them. The presenter holds the outcome as a BaseSDKResponse, along with amount, contacts
 * and card data, and exposes on-screen texts built from them. Before fetching a balance it asks
 * the view for a PIN, and the result reaches the view through onGetAccountBalanceResult.
 * Navigation goes only through the router: to the main screen, to the QR code tutorial or to an
 * error screen.
 */
package pt.sibs.android.mbway.presentation.transfer.success

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.interactors.balance.BalanceInContextInteractorContract
import pt.sibs.android.mbway.core.interactors.card.CardInteractorContract
import pt.sibs.android.mbway.core.interactors.transfer.success.TransferSuccessInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.BalanceInContextViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

interface TransferSuccessContract {
    interface View: BaseViewContract {
        var presenter: Presenter
        /**
         * The presenter passes null as the balance when the status is neither success nor the
         * may-not-be-up-to-date code, but it always passes the response.
         */
        fun onGetAccountBalanceResult(balanceResult: BalanceInContextViewModel?, response: BaseSDKResponse)
    }

    interface Presenter {
        var view: View
        var router: Router
        var interactor: TransferSuccessInteractorContract
        var baseSDKResponse: BaseSDKResponse
        var p2pDonationContacts: String?
        var targetType: EnumTransferTarget
        var contacts: List<Contact>?
        var targetCard: CardViewModel?
        var amount: Int
        var currencyCode: Int?
        var operationPlayerCode: String
        var playerAmount: Int?
        var selectedCardIdc: String?
        var feature: EnumFeatures
        var showToastWebView: Boolean
        val messageTitle: String
        val messageDescription: String
        val buttonText: String
        var balanceInteractor: BalanceInContextInteractorContract
        var cardsInteractor: CardInteractorContract
        /**
         * True while the response status says the transfer is still processing, not responding or
         * has an unknown outcome.
         */
        fun transferNotFinalized(): Boolean
        fun processPushNotification(pushData: Any?)
        fun close()
        fun goToQRCodeTutorial()
        fun getAccountBalance(idc: String)
        fun getCardByIdc(idc: String?): Card?
    }

    interface Router {
        /**
         * A null feature opens the main screen without the notification-permission extra.
         */
        fun goToMain(feature: EnumFeatures? = null)
        fun goToQRCodeTutorial()
        fun goToError(title: String?, message: String?)
    }
}

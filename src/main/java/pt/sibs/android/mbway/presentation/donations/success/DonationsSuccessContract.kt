package pt.sibs.android.mbway.presentation.donations.success

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.interactors.donations.DonationsInteractor
import pt.sibs.android.mbway.core.presentermodels.balance.BalanceInContextResponsePresenterModel
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.BalanceInContextViewModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Contract for the donation success screen, linking presenter, view and router.
 * DonationsSuccessScene wires the three together.
 */
interface DonationsSuccessContract {

    interface Presenter {

        var view: View
        var router: Router

        var baseSDKResponse : BaseSDKResponse

        var donationsInteractor: DonationsInteractor

        /**
         * Compared with the "operationCode" of incoming pushes. When it is blank, every push is
         * ignored.
         */
        var operationPlayerCode: String

        fun getAccountBalance(cardIDC: String)

        fun goToMain()

        fun requestReceipt(fileCode: String)

        fun getCardByIdc(cardIDC: String?): Card?

        /**
         * Called when a push notification is received.
         * @param pushData the push notification data.
         */
        fun processPushNotification(pushData: Any?)

        /**
         * True while baseSDKResponse holds a status whose transfer outcome is still unknown.
         */
        fun donationNotFinalized(): Boolean
    }

    interface View: BaseViewContract {

        var presenter: Presenter

        /**
         * Called when the [BalanceInContextInteractor] retrieves a new response
         *
         * @param data the view model with the balance data
         */
        fun onGetAccountBalanceResult(data: BalanceInContextViewModel?, response: BalanceInContextResponsePresenterModel)

    }

    interface Router {

        fun goToMain()

        /**
         * Shows a generic error with this title and message. Closing it returns to the main
         * screen.
         */
        fun goToError(title: String, message: String)

    }

}

/*
 * Defines the three roles of the screen shown after a payment is confirmed. The view holds a
 * presenter. The presenter takes user actions and card or challenge queries. The router turns the
 * presenter's navigation calls into screens. Every link is nullable, so each one is wired from
 * outside before use.
 */
package pt.sibs.android.mbway.presentation.payments.confirm

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.interactors.mainscreen.MainScreenInteractorContract
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.presentation.shared.BasePresenterContract
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

interface FinishedPaymentAndConfirmContract {
    interface View : BaseViewContract {
        var presenter: Presenter?
    }

    interface Presenter : BasePresenterContract {
        var router: Router?
        var mainScreenInteractor: MainScreenInteractorContract?
        fun getCardByIdc(cardIDC: String): Card?
        fun goBack()
        fun goToMbChallenge()
        fun isMBChallengeEnrolled(): Boolean
        fun goToSuccess(
            amount: Int,
            selectedCardIDC: String,
            response: BaseSDKResponse
        )
        /**
         * Presenter-level name for the navigation that the router performs as
         * goToShoppingPreferences.
         */
        fun activateDigitalReceipt()
    }

    interface Router {
        fun goToMbChallenge()
        fun goToSuccess(
            amount: Int,
            selectedCardIDC: String,
            response: BaseSDKResponse
        )
        fun goToShoppingPreferences()
    }
}

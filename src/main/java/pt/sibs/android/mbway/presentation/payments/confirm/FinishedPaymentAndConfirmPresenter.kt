/*
 * Implements the confirm-screen presenter as a thin forwarder: each action is passed to the router
 * or interactor assigned after construction, and card lookup goes straight to CardsWrapperUtil.
 */
package pt.sibs.android.mbway.presentation.payments.confirm

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.interactors.mainscreen.MainScreenInteractorContract
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class FinishedPaymentAndConfirmPresenter :
    BasePresenter(),
    FinishedPaymentAndConfirmContract.Presenter {

    /**
     * Both links start null and are set by createScene; while router is null, the navigation calls
     * do nothing.
     */
    override var router: FinishedPaymentAndConfirmContract.Router? = null
    override var mainScreenInteractor: MainScreenInteractorContract? = null

    override fun getCardByIdc(cardIDC: String): Card? {
        return CardsWrapperUtil.getCardByIdc(cardIDC)
    }

    override fun goBack() {
        // Going back uses the inherited baseRouter rather than router, so baseRouter must be set
        // as well.
        baseRouter.goBack()
    }

    override fun goToMbChallenge() {
        router?.goToMbChallenge()
    }

    override fun isMBChallengeEnrolled(): Boolean {
        // Reports false when no interactor is attached.
        return mainScreenInteractor?.isMBChallengeEnrolled() ?: false
    }

    override fun goToSuccess(amount: Int, selectedCardIDC: String, response: BaseSDKResponse) {
        router?.goToSuccess(amount, selectedCardIDC, response)
    }

    override fun activateDigitalReceipt() {
        router?.goToShoppingPreferences()
    }
}

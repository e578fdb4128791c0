/*
 * Wiring for the ATM screen happens entirely in the constructor: the presenter gets the view, one
 * router as both router and baseRouter, a card data interactor on AppSetupGateway and an ATM
 * interactor on UseATMGateway, and the view gets the presenter.
 */
package pt.sibs.android.mbway.presentation.withdrawalatm

import android.app.Activity
import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractor
import pt.sibs.android.mbway.core.interactors.useATM.UseATMInteractor
import pt.sibs.android.mbway.repositories.gateway.AppSetupGateway
import pt.sibs.android.mbway.repositories.gateway.UseATMGateway

class WithdrawalAndATMScene(var view: WithdrawalAndATMContract.View) {
    init {
        val presenter = WithdrawalAndATMPresenter()
        val router = WithdrawalAndATMRouter()
        val cardInteractor = CardDataInteractor()
        val interactor = UseATMInteractor()
        cardInteractor.gateway = AppSetupGateway()
        interactor.gateway = UseATMGateway()
        view.presenter = presenter
        presenter.view = view
        presenter.router = router
        presenter.baseRouter = router
        presenter.interactor = cardInteractor
        presenter.atmInteractor = interactor
        // The view must be an Activity; any other implementation makes this cast throw.
        router.activity = view as Activity
    }
}

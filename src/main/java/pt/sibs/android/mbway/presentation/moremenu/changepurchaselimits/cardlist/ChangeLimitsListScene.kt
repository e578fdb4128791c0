/*
 * Builds and wires the card limits list screen when it is constructed. It creates the presenter,
 * router and both interactors, gives each interactor its gateway, and links presenter, view and
 * router in both directions.
 */
package pt.sibs.android.mbway.presentation.moremenu.changepurchaselimits.cardlist

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.core.interactors.serviceparameters.ServiceParametersInteractor
import pt.sibs.android.mbway.repositories.gateway.AppSetupGateway
import pt.sibs.android.mbway.repositories.gateway.CardGateway

class ChangeLimitsListScene(var view: ChangeLimitsListContract.View) {
    init {
        val presenter = ChangeLimitsListPresenter()
        val router = ChangeLimitsListRouter()
        val interactor = CardInteractor()
        val serviceParamsInteractor = ServiceParametersInteractor()

        interactor.setGateway(CardGateway())

        presenter.interactor = interactor
        presenter.serviceParamsInteractor = serviceParamsInteractor
        presenter.serviceParamsInteractor.setGateway(AppSetupGateway())
        presenter.view = view
        presenter.router = router
        // The same router also serves as baseRouter, which goToFaq uses.
        presenter.baseRouter = router
        view.presenter = presenter
        // The view must be an Activity, or this cast throws.
        router.activity = view as Activity
    }
}

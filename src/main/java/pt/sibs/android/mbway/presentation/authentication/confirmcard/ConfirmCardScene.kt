/*
 * Builds the confirm-card feature when constructed: a presenter, a router and two interactors are
 * created, each interactor gets its own new gateway, and presenter and view are linked to each
 * other. The one router object fills both of the presenter's router slots.
 */
package pt.sibs.android.mbway.presentation.authentication.confirmcard

import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.core.interactors.disambiguation.DisambiguationInteractor
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.gateway.CardGateway
import pt.sibs.android.mbway.repositories.gateway.DisambiguationGateway

/**
 * Scene class that builds the dependency tree for the Confirm Card Feature
 *
 * @param view View - View class for the Confirm Card Feature
 */
class ConfirmCardScene(view: ConfirmCardContract.View) {
    init {
        val presenter = ConfirmCardPresenter()
        val router = ConfirmCardRouter()
        val disambiguationInteractor = DisambiguationInteractor()
        val cardInteractor = CardInteractor()

        disambiguationInteractor.apply { gateway = DisambiguationGateway() }
        cardInteractor.apply { gateway = CardGateway() }

        presenter.apply {
            interactor = disambiguationInteractor
            this.cardInteractor = cardInteractor
            this.view = view
        }
        view.presenter = presenter

        presenter.router = router
        presenter.baseRouter = router
        // The view must be a BaseActivity, because this cast throws ClassCastException for any
        // other View implementation.
        router.activity = (view as BaseActivity)
    }
}

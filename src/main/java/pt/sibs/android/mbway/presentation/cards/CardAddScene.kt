/*
 * Builds the add-card presenter, router and card interactor, and wires them to each other and to
 * the view on construction.
 */
package pt.sibs.android.mbway.presentation.cards

import android.app.Activity
import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.repositories.gateway.CardGateway

class CardAddScene(var view: CardAddContract.View) {

    init {
        val presenter = CardAddPresenter()
        val router = CardAddRouter()
        val cardInteractor = CardInteractor()
        view.presenter = presenter
        cardInteractor.setGateway(CardGateway())
        presenter.baseRouter = router

        presenter.view = view
        presenter.router = router
        presenter.cardInteractor = cardInteractor

        // The view must be an Activity, or this cast throws ClassCastException; the router cannot
        // navigate until this is set.
        router.activity = view as Activity
    }
}

/*
 * Wires the card-order screen: builds a presenter, a router and a card interactor with a new
 * gateway, links them to the given view, and gives the presenter back to that view.
 */
package pt.sibs.android.mbway.presentation.cards

import android.app.Activity
import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.repositories.gateway.CardGateway

class CardOrderScene (var view:CardOrderContract.View){

    init {
        val presenter = CardOrderPresenter()
        val router = CardOrderRouter()
        val interactor = CardInteractor().apply {
            gateway = CardGateway()
        }

        presenter.run {
            this.interactor = interactor
            this.view = this@CardOrderScene.view
            this.router = router
            this.baseRouter = router
        }

        this.view.presenter = presenter
        // The view must also be an Activity, or this cast throws.
        router.activity = this.view as Activity
    }
}

/*
 * Wires the saved-card list screen at construction: it creates the presenter, the router and a
 * card interactor with its gateway, links them to the given view and gives the router that view as
 * its activity.
 */
package pt.sibs.android.mbway.presentation.moremenu.cardname.cardlist

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.repositories.gateway.CardGateway

class CardNameScene(v: CardManagerContract.View) {

    var view: CardManagerContract.View = v


    init {
        val presenter = CardManagerPresenter()
        val router = CardManagerRouter()
        val interactor = CardInteractor().apply {
            gateway = CardGateway()
        }
        presenter.apply {
            this.interactor = interactor
            this.view = this@CardNameScene.view
            this.router = router
            this.baseRouter = router
        }
        view.presenter = presenter
        // The view must be an Activity, or this cast throws.
        router.activity = view as Activity
    }

}

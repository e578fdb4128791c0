/*
 * Wires the card-options tutorial on construction. It builds the presenter, the router and an
 * interactor backed by a card gateway, links them with the view, and binds the router to the view
 * as its Activity.
 */
package pt.sibs.android.mbway.presentation.tutorial

import android.app.Activity
import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.repositories.gateway.CardGateway

internal class CardOptionsTutorialScene(var view: CardOptionsTutorialContract.View){
    init {
        val presenter = CardOptionsTutorialPresenter()
        val router = CardOptionsTutorialRouter()
        val interactor = CardInteractor()

        interactor.gateway = CardGateway()

        presenter.interactor = interactor
        presenter.view = view
        presenter.router = router
        presenter.baseRouter = router

        view.presenter = presenter
        router.activity = view as Activity
    }
}

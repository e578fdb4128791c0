/*
 * Wires the card detail screen: it builds the router, interactors and presenter, gives each
 * interactor its gateway, and links presenter, activity and router. The presenter's baseRouter and
 * the router's activity must be set before any error screen or navigation is shown.
 */
package pt.sibs.android.mbway.presentation.cards

import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractor
import pt.sibs.android.mbway.mobileui.cards.CardDetailActivity
import pt.sibs.android.mbway.repositories.gateway.AppSetupGateway
import pt.sibs.android.mbway.repositories.gateway.CardGateway

fun CardDetailActivity.createScene() {
    val router = CardDetailRouter()
    val cardInteractor = CardInteractor()
    val cardDataInteractor = CardDataInteractor()
    val presenter = CardDetailPresenter(cardInteractor, cardDataInteractor, this, router)

    cardInteractor.gateway = CardGateway()
    cardDataInteractor.gateway = AppSetupGateway()

    presenter.baseRouter = router
    this.presenter = presenter
    router.activity = this
}

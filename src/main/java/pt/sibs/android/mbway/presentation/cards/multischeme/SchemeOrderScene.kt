/*
 * Builds the scheme-order screen on its activity: a router, a card interactor with a new gateway,
 * and a presenter linked to both, which the activity then holds.
 */
package pt.sibs.android.mbway.presentation.cards.multischeme

import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.mobileui.cards.multischeme.SchemeOrderActivity
import pt.sibs.android.mbway.repositories.gateway.CardGateway

fun SchemeOrderActivity.createScene() {
    val router = SchemeOrderRouter()
    val interactor = CardInteractor().apply {
        gateway = CardGateway()
    }
    val presenter = SchemeOrderPresenter().apply {
        this.interactor = interactor
        this.baseRouter = router
        this.router = router
        this.view = this@createScene
    }

    this.presenter = presenter
    // The router sets results on this activity and finishes it.
    router.activity = this
}

package pt.sibs.android.mbway.presentation.payments.finish

import pt.sibs.android.mbway.core.interactors.balance.BalanceInContextInteractor
import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.mobileui.payments.PaymentFinishedActivity
import pt.sibs.android.mbway.repositories.gateway.CardGateway

/**
 * Wires the payment-finished screen: a single router bound to this activity serves as both the
 * specific router and the presenter's baseRouter, and the card interactor gets a new CardGateway
 * before the presenter is assigned.
 */
fun PaymentFinishedActivity.createScene() {
    val router = PaymentFinishedRouter().apply { activity = this@createScene }
    val interactor = CardInteractor().apply { gateway = CardGateway() }
    presenter = PaymentFinishedPresenter().apply {
        this.view = this@createScene
        this.router = router
        baseRouter = router
        cardInteractor = interactor
        balanceInteractor = BalanceInContextInteractor()
    }
}

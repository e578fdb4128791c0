/*
 * Wires the card-options list screen at construction. It creates the presenter, the router, a card
 * interactor with its card gateway and a payment interactor with its payments gateway. It then
 * links them to the given view.
 */
package pt.sibs.android.mbway.presentation.moremenu.cardoptions.cardlist

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.core.interactors.payments.PaymentInteractor
import pt.sibs.android.mbway.repositories.gateway.CardGateway
import pt.sibs.android.mbway.repositories.gateway.PaymentsGateway

class CardOptionsListScene(v: CardOptionsListContract.View) {

    var view: CardOptionsListContract.View = v

    init {
        val presenter = CardOptionsListPresenter()
        val router = CardOptionsListRouter()
        val interactor = CardInteractor().apply {
            gateway = CardGateway()
        }
        val paymentInteractor = PaymentInteractor().apply {
            gatewayPayments = PaymentsGateway()
        }
        presenter.apply {
            this.interactor = interactor
            this.paymentInteractor = paymentInteractor
            this.view = this@CardOptionsListScene.view
            this.router = router
            // The same router object fills both router and baseRouter.
            this.baseRouter = router
        }
        view.presenter = presenter
        // The view must be an Activity, or this cast throws.
        router.activity = view as Activity
    }
}

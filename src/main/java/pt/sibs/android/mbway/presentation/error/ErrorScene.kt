/*
 * Builds the error screen's presenter, router and interactors for either error activity, and wires
 * them to each other and to the activity. Both functions do the same wiring; the one router fills
 * both router and baseRouter, so base-class navigation goes through it too. They must run before
 * the presenter is used, because its lateinit fields throw until assigned.
 */
package pt.sibs.android.mbway.presentation.error

import pt.sibs.android.mbway.core.interactors.balance.BalanceInContextInteractor
import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.mobileui.error.ErrorActivity
import pt.sibs.android.mbway.mobileui.error.GenericErrorActivity
import pt.sibs.android.mbway.repositories.gateway.CardGateway

fun ErrorActivity.createScene() {
    val presenter = ErrorPresenter()
    val router = ErrorRouter()
    val balanceInteractor = BalanceInContextInteractor()
    val cardInteractor = CardInteractor()
    this.presenter = presenter
    cardInteractor.gateway = CardGateway()
    presenter.view = this
    presenter.balanceInteractor = balanceInteractor
    presenter.cardInteractor = cardInteractor
    presenter.router = router
    presenter.baseRouter = router
    router.activity = this
}

fun GenericErrorActivity.createScene() {
    val presenter = ErrorPresenter()
    val router = ErrorRouter()
    val balanceInteractor = BalanceInContextInteractor()
    val cardInteractor = CardInteractor()
    this.presenter = presenter
    cardInteractor.gateway = CardGateway()
    presenter.view = this
    presenter.balanceInteractor = balanceInteractor
    presenter.cardInteractor = cardInteractor
    presenter.router = router
    presenter.baseRouter = router
    router.activity = this
}

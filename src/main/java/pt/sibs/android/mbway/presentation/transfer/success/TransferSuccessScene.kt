/*
 * Builds the object graph of TransferSuccessActivity: a new presenter, three interactors and a
 * router, with the card interactor given a fresh CardGateway. The activity serves as both the
 * presenter's view and the router's activity. The baseSDKResponse, feature, targetType and
 * operationPlayerCode fields stay unset here, and reading any of them before it is assigned
 * throws.
 */
package pt.sibs.android.mbway.presentation.transfer.success

import pt.sibs.android.mbway.core.interactors.balance.BalanceInContextInteractor
import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.core.interactors.transfer.success.TransferSuccessInteractor
import pt.sibs.android.mbway.mobileui.transfer.success.TransferSuccessActivity
import pt.sibs.android.mbway.repositories.gateway.CardGateway

fun TransferSuccessActivity.createScene() {
    val presenter = TransferSuccessPresenter()
    val interactor = TransferSuccessInteractor()
    val balanceInteractor = BalanceInContextInteractor()
    val cardsInteractor = CardInteractor().also {
        it.gateway = CardGateway()
    }
    val router = TransferSuccessRouter()
    this.presenter = presenter.apply {
        view = this@createScene
        this.interactor = interactor
        this.balanceInteractor = balanceInteractor
        this.cardsInteractor = cardsInteractor
        this.router = router
    }

    router.activity = this
}

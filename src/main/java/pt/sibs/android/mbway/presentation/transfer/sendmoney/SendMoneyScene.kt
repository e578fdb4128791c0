/*
 * Builds the send-money object graph when called on a SendMoneyActivity: one presenter, one router
 * serving as both its base router and send-money router, and two interactors with their gateways.
 * The activity and presenter point at each other, and the router receives the activity it starts
 * intents from.
 */
package pt.sibs.android.mbway.presentation.transfer.sendmoney

import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractor
import pt.sibs.android.mbway.mobileui.transfer.sendmoney.SendMoneyActivity
import pt.sibs.android.mbway.repositories.gateway.AppSetupGateway
import pt.sibs.android.mbway.repositories.gateway.CardGateway

fun SendMoneyActivity.createScene() {
    val sendMoneyPresenter = SendMoneyPresenter()
    val sendMoneyRouter = SendMoneyRouter()
    val cardInteractor = CardInteractor()
    val cardDataInteractor = CardDataInteractor()
    cardInteractor.gateway = CardGateway()
    cardDataInteractor.gateway = AppSetupGateway()

    presenter = sendMoneyPresenter
    sendMoneyPresenter.view = this
    sendMoneyPresenter.baseRouter = sendMoneyRouter
    sendMoneyPresenter.router = sendMoneyRouter
    sendMoneyPresenter.cardInteractor = cardInteractor
    sendMoneyPresenter.cardDataInteractor = cardDataInteractor

    sendMoneyRouter.activity = this
}

/*
 * Wires the withdrawal amount screen's collaborators onto the fragment: a presenter with a
 * withdrawal interactor and a card data interactor, each given its gateway, and one router used as
 * both the feature router and the base router. It must run while the fragment is attached, because
 * the final cast throws when the fragment's activity is null.
 */
package pt.sibs.android.mbway.presentation.withdrawal.squares

import android.app.Activity
import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractor
import pt.sibs.android.mbway.core.interactors.withdrawal.WithdrawalInteractor
import pt.sibs.android.mbway.mobileui.withdrawal.squares.WithdrawalAmtSelectionFragment
import pt.sibs.android.mbway.repositories.gateway.AppSetupGateway
import pt.sibs.android.mbway.repositories.gateway.WithdrawalGateway

fun WithdrawalAmtSelectionFragment.createScene() {
    WithdrawalAmountPresenter().also { presenter ->
        val router = WithdrawalAmountRouter()
        CardDataInteractor().also { cardDataInteractor ->

            WithdrawalInteractor().also { interactor ->
                interactor.gateway = WithdrawalGateway()
                cardDataInteractor.gateway = AppSetupGateway()
                presenter.interactor = interactor
                presenter.cardInteractor = cardDataInteractor
            }
        }
        presenter.view = this
        presenter.router = router
        presenter.baseRouter = router
        this.presenter = presenter
        router.activity =  activity as Activity
    }
}

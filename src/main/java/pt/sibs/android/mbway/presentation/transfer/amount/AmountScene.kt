/*
 * Builds the amount screen's presenter, router and interactor, then links each of them to the
 * activity so calls can flow both ways.
 */
package pt.sibs.android.mbway.presentation.transfer.amount

import pt.sibs.android.mbway.core.interactors.transfer.amount.AmountInteractor
import pt.sibs.android.mbway.mobileui.transfer.amount.AmountActivity

fun AmountActivity.createScene() {
    val presenter = AmountPresenter(this)
    val router = AmountRouter()
    this.presenter = presenter
    presenter.view = this
    presenter.router = router
    // One router object fills both router slots.
    presenter.baseRouter = router
    presenter.amountInteractor = AmountInteractor()
    router.activity = this
}

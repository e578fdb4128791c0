/*
 * Wires the request-money activity to a new presenter and router. baseRouter and router are set to
 * the same instance.
 */
package pt.sibs.android.mbway.presentation.transfer.requestmoney

import pt.sibs.android.mbway.mobileui.transfer.requestmoney.RequestMoneyActivity

internal fun RequestMoneyActivity.createScene() {

    val presenter = RequestMoneyPresenter()
    val router = RequestMoneyRouter()

    this.presenter = presenter
    presenter.baseRouter = router
    presenter.router = router
    presenter.view = this
    router.activity = this
}

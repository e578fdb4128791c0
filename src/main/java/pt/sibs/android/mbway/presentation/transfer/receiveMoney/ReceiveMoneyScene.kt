/*
 * Wires a receive-money activity to a new presenter and router. It links them both ways and points
 * the router at the activity.
 */
package pt.sibs.android.mbway.presentation.transfer.receiveMoney

import pt.sibs.android.mbway.mobileui.transfer.receivemoney.ReceiveMoneyActivity

internal fun ReceiveMoneyActivity.createScene() {

    val presenter = ReceiveMoneyPresenter()
    val router = ReceiveMoneyRouter()

    this.presenter = presenter
    presenter.baseRouter = router
    presenter.router = router
    presenter.view = this
    router.activity = this
}

/*
 * Wires the card-choosing screen so that one router serves as both router and baseRouter. The
 * activity acts as view, as context and as the router's activity.
 */
package pt.sibs.android.mbway.presentation.transfer.choosecard

import pt.sibs.android.mbway.mobileui.transfer.choosecard.ChooseCardActivity

fun ChooseCardActivity.createScene() {
    val presenter = ChooseCardPresenter()
    val router = ChooseCardRouter()

    this.presenter = presenter

    presenter.view = this
    presenter.router = router
    presenter.baseRouter = router
    presenter.context = this

    router.activity = this
}

/*
 * Wires the finished screen's parts: one router serves as both the contract router and the
 * presenter's base router, and it points back to the activity.
 */
package pt.sibs.android.mbway.presentation.oneclick.activation

import pt.sibs.android.mbway.mobileui.oneclick.activation.OneClickActivationFinishedActivity

fun OneClickActivationFinishedActivity.createScene() {
    val presenter = OneClickActivationFinishedPresenter()
    val router = OneClickActivationFinishedRouter()

    this.presenter = presenter
    presenter.router = router
    presenter.baseRouter = router
    presenter.view = this
    router.activity = this
}

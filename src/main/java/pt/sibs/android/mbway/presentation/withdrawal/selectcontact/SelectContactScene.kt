/*
 * Extension that wires the contact selection activity to a fresh presenter and router, with the
 * router acting as both specific and base router and finishing this same activity.
 */
package pt.sibs.android.mbway.presentation.withdrawal.selectcontact

import pt.sibs.android.mbway.mobileui.withdrawal.selectcontact.SelectContactForWithdrawalActivity

fun SelectContactForWithdrawalActivity.createScene() {
    val presenter = SelectContactPresenter()
    val router = SelectContactRouter()

    this.presenter = presenter
    presenter.view = this
    presenter.baseRouter = router
    presenter.router = router
    router.activity = this
}

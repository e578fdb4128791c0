/*
 * Creates the bill split presenter and router and links them with the activity; the same router
 * fills both of the presenter's router slots.
 */
package pt.sibs.android.mbway.presentation.transfer.billsplit

import pt.sibs.android.mbway.mobileui.transfer.billsplit.BillSplitActivity

fun BillSplitActivity.createScene() {
    val presenter = BillsplitPresenter()
    val router = BillsplitRouter()
    this.presenter = presenter
    presenter.view = this
    presenter.baseRouter = router
    presenter.router = router
    router.activity = this
}

/*
 * Builds the summary screen's presenter, router and interactor for an activity and links them to
 * each other.
 */
package pt.sibs.android.mbway.presentation.transfer.transfersummary

import pt.sibs.android.mbway.core.interactors.transfer.transfersummary.TransferSummaryInteractor
import pt.sibs.android.mbway.mobileui.transfer.transfersummary.TransferSummaryActivity

fun TransferSummaryActivity.createScene() {
    val presenter = TransferSummaryPresenter(this)
    val router = TransferSummaryRouter()
    val interactor = TransferSummaryInteractor()

    this.presenter = presenter

    presenter.view = this
    presenter.router = router
    // One router instance serves as both routers. It only works once its activity is set, which
    // happens last.
    presenter.baseRouter = router
    presenter.transferSummaryInteractor = interactor
    router.activity = this
}

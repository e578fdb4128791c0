/*
 * Wires the handler activity to a new presenter with its router and both interactors.
 */
package pt.sibs.android.mbway.presentation.verified.operation

import pt.sibs.android.mbway.core.interactors.transfer.transfersummary.TransferSummaryInteractor
import pt.sibs.android.mbway.core.interactors.verified.VerifiedInteractor
import pt.sibs.android.mbway.mobileui.verified.operation.VerifiedRequestHandlerActivity

/**
 * Generates the dependencies required to construct the VerifiedRequestHandlerActivity
 */
internal fun VerifiedRequestHandlerActivity.createScene() {
    // The router's activity must be set before the presenter can navigate.
    val router = VerifiedRequestHandlerRouter().also { it.activity = this }
    val interactor = VerifiedInteractor()
    val transferInteractor = TransferSummaryInteractor()

    // baseRouter points at the same router, so goBack and the specific routes act on this
    // activity.
    presenter = VerifiedRequestHandlerPresenter(this, router, interactor, transferInteractor).also { it.baseRouter = router }
}

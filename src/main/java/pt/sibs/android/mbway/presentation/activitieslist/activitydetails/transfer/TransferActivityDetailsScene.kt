/*
 * Wires up the transfer details screen. It builds the presenter and router, links view, presenter
 * and router in both directions, and sets the same router as the presenter's baseRouter. It then
 * gives the router the activity it starts intents from.
 */
package pt.sibs.android.mbway.presentation.activitieslist.activitydetails.transfer

import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractor
import pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer.TransferActivityDetailsActivity

fun TransferActivityDetailsActivity.createScene() {
    val presenter = TransferActivityDetailsPresenter(this)
    val router = TransferActivityDetailsRouter()
    this.presenter = presenter
    presenter.view = this
    presenter.router = router
    presenter.baseRouter = router
    presenter.activityDetailsInteractor = ActivityDetailsInteractor()
    router.activity = this

}

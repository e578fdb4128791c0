/*
 * Builds the activation screen's graph: the presenter gets both interactors and a single router
 * that also serves as its base router.
 */
package pt.sibs.android.mbway.presentation.oneclick.activation

import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractor
import pt.sibs.android.mbway.core.interactors.oneclick.OneClickInteractor
import pt.sibs.android.mbway.mobileui.oneclick.activation.OneClickActivationActivity

fun OneClickActivationActivity.createScene() {
    val presenter = OneClickActivationPresenter()
    val router = OneClickActivationRouter()

    this.presenter = presenter
    presenter.view = this
    presenter.router = router
    presenter.baseRouter = router
    presenter.oneClickInteractor = OneClickInteractor()
    presenter.activityDetailsInteractor = ActivityDetailsInteractor()
    // Every router method goes through activity, so it must be bound before the presenter
    // navigates.
    router.activity = this
}

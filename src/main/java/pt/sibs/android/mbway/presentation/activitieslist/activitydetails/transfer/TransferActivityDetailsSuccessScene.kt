/*
 * Builds and links the transfer activity details success screen: it creates the presenter, router
 * and two interactors, gives the card interactor its gateway, then ties the presenter to this
 * activity and the router back to it.
 */
package pt.sibs.android.mbway.presentation.activitieslist.activitydetails.transfer

import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractor
import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer.TransferActivityDetailsSuccessActivity
import pt.sibs.android.mbway.repositories.gateway.CardGateway

/**
 * Creation code for class [TransferActivityDetailsSuccessActivity] and class [TransferActivityDetailsSuccessPresenter].
 * Links both classes.
 */
fun TransferActivityDetailsSuccessActivity.createScene() {

    // Create objects
    val presenter = TransferActivityDetailsSuccessPresenter()
    val router = TransferActivityDetailsSuccessRouter()
    val cardInteractor = CardInteractor()
    val activityInteractor = ActivityDetailsInteractor()

    // Setup objects
    cardInteractor.gateway = CardGateway()
    this.presenter = presenter
    presenter.view = this
    presenter.cardInteractor = cardInteractor
    presenter.router = router
    // The same router object serves as both the screen router and baseRouter, so generic and
    // screen-specific navigation act on one activity.
    presenter.baseRouter = router
    presenter.activityDetailsInteractor = activityInteractor
    router.activity = this
}

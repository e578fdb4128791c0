/*
 * Wires up the associator activity-details screen on construction. It builds the presenter, router
 * and both interactors, gives the associator interactor its gateway, injects all of them into the
 * presenter, and finally sets that presenter on the view.
 */
package pt.sibs.android.mbway.presentation.associatoractivitydetails

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractor
import pt.sibs.android.mbway.core.interactors.associator.AssociatorInteractor
import pt.sibs.android.mbway.repositories.gateway.AssociatorGateway

class AssociatorActivityDetailsScene(view: AssociatorActivityDetailsContract.View) {

    init {
        val presenter = AssociatorActivityDetailsPresenter()
        val router = AssociatorActivityDetailsRouter()
        val associatorInteractor = AssociatorInteractor()
        val activityDetailsInteractor = ActivityDetailsInteractor()

        associatorInteractor.setGateway(AssociatorGateway())
        // The view must also be an Activity, or this cast throws ClassCastException.
        router.activity = view as Activity

        presenter.apply {
            // One router instance serves as both baseRouter and the screen-specific router.
            baseRouter = router
            this.router = router
            this.view = view
            activitiesDetailInteractor = activityDetailsInteractor
            this.associatorInteractor = associatorInteractor
        }
        view.presenter = presenter
    }
}

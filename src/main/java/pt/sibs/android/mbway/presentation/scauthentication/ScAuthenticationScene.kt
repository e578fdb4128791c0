/*
 * Builds an authentication screen's presenter, router and interactors when the scene is
 * constructed, and links them to the given view. The presenter gets both interactors, the view and
 * the router (as its router and as baseRouter), and the view gets the presenter back.
 */
package pt.sibs.android.mbway.presentation.scauthentication

import android.app.Activity
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractor
import pt.sibs.android.mbway.core.interactors.scauthentication.ScAuthenticationInteractor
import pt.sibs.android.mbway.repositories.gateway.ScAuthenticationGateway

class ScAuthenticationScene(val view : ScAuthenticationContract.View) {
    init {
        val presenter = ScAuthenticationPresenter()
        val router = ScAuthenticationRouter()
        val interactor = ScAuthenticationInteractor()
        val activityDetailsInteractor = ActivityDetailsInteractor()
        interactor.gateway = ScAuthenticationGateway()

        presenter.scAuthenticationInteractor = interactor
        presenter.activitiesDetailInteractor = activityDetailsInteractor

        presenter.view = view
        presenter.router = router
        presenter.baseRouter = router
        view.presenter = presenter
        // The router needs the view as an Activity for navigation, so a view that is not an
        // Activity throws ClassCastException here.
        router.activity = view as Activity
    }
}

/*
 * Wires the SAM customer authentication scene: it builds the presenter, the router and both
 * interactors, links them to each other and to the given view, and gives the view its presenter.
 */
package pt.sibs.android.mbway.presentation.samcustomerauthentication

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractor
import pt.sibs.android.mbway.core.interactors.samauthenticator.SamAuthenticatorInteractor
import pt.sibs.android.mbway.repositories.gateway.SamAuthenticatorGateway

class SamCustomerAuthenticationScene(view: SamCustomerAuthenticationContract.View) {

    init {
        val presenter = SamCustomerAuthenticationPresenter()
        val router = SamCustomerAuthenticationRouter()
        val samAuthenticatorInteractor = SamAuthenticatorInteractor()
        val activitiesDetailInteractor = ActivityDetailsInteractor()

        samAuthenticatorInteractor.gateway = SamAuthenticatorGateway()
        presenter.samAuthenticationInteractor = samAuthenticatorInteractor
        presenter.activitiesDetailInteractor = activitiesDetailInteractor
        presenter.view = view
        presenter.router = router
        // The same router instance fills both router slots, so scene-specific navigation and base
        // navigation act on one activity.
        presenter.baseRouter = router
        view.presenter = presenter
        // The view must be an Activity; any other view fails this cast with a ClassCastException.
        router.activity = view as Activity
    }
}

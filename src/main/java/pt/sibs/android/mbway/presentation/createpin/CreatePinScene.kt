/*
 * Wires the PIN creation screen. It builds a presenter, a router, and an enrolment interactor with
 * its gateway, links them to the given view, and points the router at the view's Activity. The
 * view must be an Activity, or the casts throw ClassCastException.
 */
package pt.sibs.android.mbway.presentation.createpin

import android.app.Activity
import android.os.Bundle
import pt.sibs.android.mbway.core.interactors.numberenrolment.NumberEnrolmentInteractor
import pt.sibs.android.mbway.repositories.gateway.NumberEnrolmentGateway

class CreatePinScene(var view: CreatePinContract.View) {

    init {
        val presenter = CreatePinPresenter()
        val router = CreatePinRouter()
        val interactor = NumberEnrolmentInteractor()
        interactor.gateway = NumberEnrolmentGateway()
        presenter.apply {
            this.view = this@CreatePinScene.view
            this.numberEnrolmentInteractor = interactor
        }
        view.presenter = presenter
        presenter.router = router
        // The same router instance also fills BasePresenter's baseRouter, so both references share
        // one object.
        presenter.baseRouter = router
        router.apply {
            bundle = (view as Activity).intent.extras ?: Bundle()
            activity = view as Activity
        }
    }
}

/*
 * Builds and wires the privacy screen's parts from its view: a presenter, a router, and an
 * interactor with its gateway. The same router instance serves as both router and baseRouter for
 * the presenter, and the view receives the presenter.
 */
package pt.sibs.android.mbway.presentation.moremenu.privacy

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.menumore.privacy.PrivacyInteractor
import pt.sibs.android.mbway.repositories.gateway.PrivacyGateway

class PrivacyScene(var view: PrivacyContract.View) {

    // Creating a Presenter, a Router, and an Interactor (and the gateway associated)
    init {
        val presenter = PrivacyPresenter()
        val router = PrivacyRouter()
        val interactor = PrivacyInteractor().apply {
            gateway = PrivacyGateway()
        }
        presenter.also {
            it.interactor = interactor
            it.view = view
            it.router = router
            it.baseRouter = router
        }
        view.presenter = presenter
        // The cast throws ClassCastException unless the view is an Activity, and the router needs
        // that activity to start and finish screens.
        router.activity = view as Activity
    }

}

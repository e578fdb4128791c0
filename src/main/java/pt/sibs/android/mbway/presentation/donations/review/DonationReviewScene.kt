/*
 * Wires the donation review screen when it is built with its view. It creates the presenter,
 * router and interactor, links them to each other, and points the router at the view.
 */
package pt.sibs.android.mbway.presentation.donations.review

import android.app.Activity
import pt.sibs.android.mbway.core.interactors.donations.DonationsInteractor
import pt.sibs.android.mbway.repositories.gateway.DonationsGateway

class DonationReviewScene(var view: DonationReviewContract.View) {

    init {
        val presenter = DonationReviewPresenter()
        val router = DonationReviewRouter()
        val interactor = DonationsInteractor()

        view.presenter = presenter

        presenter.view = view
        interactor.gateway = DonationsGateway()
        presenter.interactor = interactor
        presenter.view = view
        presenter.router = router
        // The same router also serves as the presenter's baseRouter, which handles the generic
        // error and FAQ screens.
        presenter.baseRouter = router
        // The view must be an Activity, or this cast throws a ClassCastException.
        router.activity = view as Activity
    }
}

/*
 * Builds the list screen's presenter, router and donations interactor around a given view and
 * wires them to each other, so the view can use its presenter once construction returns.
 */
package pt.sibs.android.mbway.presentation.donations.charityOrganizationList

import android.app.Activity
import pt.sibs.android.mbway.core.interactors.donations.DonationsInteractor
import pt.sibs.android.mbway.repositories.gateway.DonationsGateway

class CharityOrganizationListScene(view: CharityOrganizationListContract.View) {

    var view: CharityOrganizationListContract.View = view

    init {
        val presenter: CharityOrganizationListPresenter = CharityOrganizationListPresenter()
        val router: DonationsListRouter = DonationsListRouter()
        val interactor: DonationsInteractor = DonationsInteractor()
        view.presenter = presenter

        interactor.gateway = DonationsGateway()
        presenter.interactor = interactor

        presenter.view = view
        presenter.router = router
        // The same router instance serves as the contract router and as the presenter's base
        // router.
        presenter.baseRouter = router
        // The view must be an Activity; any other implementation throws ClassCastException here,
        // after the presenter has already been set on the view.
        router.activity = view as Activity
    }
}

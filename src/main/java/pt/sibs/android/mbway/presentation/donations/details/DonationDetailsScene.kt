/*
 * Wires the donation details screen: creates presenter, router and a DonationsInteractor backed by
 * a new DonationsGateway, links presenter and view both ways, and uses one router as both specific
 * and base router.
 */
package pt.sibs.android.mbway.presentation.donations.details

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.donations.DonationsInteractor
import pt.sibs.android.mbway.repositories.gateway.DonationsGateway

class DonationDetailsScene(var view: DonationDetailsContract.View) {

    init {
        val presenter = DonationDetailsPresenter()
        val router = DonationDetailsRouter()
        val interactor = DonationsInteractor().also {
            it.gateway = DonationsGateway()
        }

        presenter.interactor = interactor
        presenter.view = view
        presenter.router = router
        presenter.baseRouter = router
        view.presenter = presenter


        // The view must be an Activity, or this cast throws.
        router.activity = view as Activity
    }

}

/*
 * Wires the donation success screen together. It builds the presenter, the router and a
 * DonationsInteractor with its gateway, then links them to the view, which must also be an
 * Activity.
 */
package pt.sibs.android.mbway.presentation.donations.success

import android.app.Activity
import pt.sibs.android.mbway.core.interactors.donations.DonationsInteractor
import pt.sibs.android.mbway.repositories.gateway.DonationsGateway

class DonationsSuccessScene(var view: DonationsSuccessContract.View) {
    init {
        val presenter = DonationsSuccessPresenter()
        val router = DonationsSuccessRouter()
        val donationsInteractor = DonationsInteractor().also {
            it.gateway = DonationsGateway()
        }

        with(presenter) {
            view = this@DonationsSuccessScene.view
            this.router = router
            this.donationsInteractor = donationsInteractor
        }

        this.view.presenter = presenter

        presenter.baseRouter = router
        // The cast throws if the view is not an Activity. baseSDKResponse and operationPlayerCode
        // are not set here.
        router.activity = this.view as Activity
    }
}

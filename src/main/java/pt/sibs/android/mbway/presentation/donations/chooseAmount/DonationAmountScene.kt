/*
 * Wires the donation amount screen: links a new presenter and the view both ways, and gives the
 * presenter its router and AmountInteractor.
 */
package pt.sibs.android.mbway.presentation.donations.chooseAmount

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.transfer.amount.AmountInteractor

class DonationAmountScene(var view: DonationAmountContract.View) {

    init {
        val presenter = DonationAmountPresenter()
        val router = DonationAmountRouter()

        view.presenter = presenter

        presenter.view = view
        presenter.router = router
        presenter.baseRouter = router
        presenter.amountInteractor = AmountInteractor()

        // The view must be an Activity, or this cast throws.
        router.activity = view as Activity
    }
}

/*
 * Builds and wires the screen's presenter, router and interactors around a given view when it is
 * constructed. One router instance serves as both the screen router and the presenter's
 * baseRouter, so generic and screen-specific navigation act on the same activity. The view must be
 * an Activity, or the final cast throws.
 */
package pt.sibs.android.mbway.presentation.staticqrcodeactivitydetails

import android.app.Activity
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractor
import pt.sibs.android.mbway.core.interactors.payments.PaymentInteractor
import pt.sibs.android.mbway.repositories.gateway.PaymentsGateway

class StaticQRCodeActivityDetailsScene(var view: StaticQRCodeActivityDetailsContract.View) {

    init {
        val presenter = StaticQRCodeActivityDetailsPresenter()
        val router = StaticQRCodeActivityDetailsRouter()

        val interactor = ActivityDetailsInteractor()
        val paymentsInteractor = PaymentInteractor()
        presenter.view = view
        presenter.router = router
        presenter.baseRouter = router
        presenter.activitiesDetailInteractor = interactor

        presenter.paymentInteractor = paymentsInteractor
        // The payment interactor gets its own PaymentsGateway here; the details interactor gets no
        // further setup.
        paymentsInteractor.gatewayPayments = PaymentsGateway()

        view.presenter = presenter
        router.activity = view as Activity
    }
}

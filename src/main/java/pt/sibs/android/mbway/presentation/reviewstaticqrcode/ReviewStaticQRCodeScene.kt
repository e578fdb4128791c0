/*
 * Builds the review screen's presenter, router, static QR code interactor and payment interactor
 * when constructed, and links them to each other and to the view. Each interactor gets a new
 * gateway. The presenter holds the same router object as both router and baseRouter.
 */
package pt.sibs.android.mbway.presentation.reviewstaticqrcode

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.payments.PaymentInteractor
import pt.sibs.android.mbway.core.interactors.staticqrcode.StaticQRCodeInteractor
import pt.sibs.android.mbway.repositories.gateway.PaymentsGateway
import pt.sibs.android.mbway.repositories.gateway.StaticQRCodeGateway

class ReviewStaticQRCodeScene(viewController: ReviewStaticQRCodeContract.View) {

    init {
        val presenter = ReviewStaticQRCodePresenter()
        val router = ReviewStaticQRCodeRouter()
        val staticQRCodeInteractor = StaticQRCodeInteractor()
        val paymentsInteractor = PaymentInteractor()

        presenter.apply {
            view = viewController
            this.router = router
            baseRouter = router
            this.staticQRCodeInteractor = staticQRCodeInteractor
            paymentInteractor = paymentsInteractor
        }

        paymentsInteractor.gatewayPayments = PaymentsGateway()
        staticQRCodeInteractor.gateway = StaticQRCodeGateway()
        // The view controller must be an Activity. Otherwise this cast throws a
        // ClassCastException, and the router would have nothing to launch from.
        router.activity = viewController as Activity
        // The presenter is handed to the view last, after its collaborators are fully wired.
        viewController.presenter = presenter
    }
}

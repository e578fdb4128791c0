/*
 * Assembles the payments screen when it is constructed: it creates the presenter, router and one
 * new instance of each interactor, and connects them before the view is used. The interactors that
 * need a data source get a gateway. The presenter then receives every interactor plus the view and
 * router, and the view gets the presenter back, closing the view–presenter loop. The router
 * receives the view as its Activity, which the view must be, or construction fails with
 * ClassCastException.
 */
package pt.sibs.android.mbway.presentation.payments

import android.app.Activity
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractor
import pt.sibs.android.mbway.core.interactors.balance.BalanceInContextInteractor
import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractor
import pt.sibs.android.mbway.core.interactors.donations.DonationsInteractor
import pt.sibs.android.mbway.core.interactors.mainscreen.MainScreenInteractor
import pt.sibs.android.mbway.core.interactors.menumore.paymentoptions.PaymentOptionsInteractor
import pt.sibs.android.mbway.core.interactors.payments.PaymentInteractor
import pt.sibs.android.mbway.core.interactors.qrcode.QRCodeInteractor
import pt.sibs.android.mbway.core.interactors.staticqrcode.StaticQRCodeInteractor
import pt.sibs.android.mbway.repositories.gateway.AppSetupGateway
import pt.sibs.android.mbway.repositories.gateway.CardGateway
import pt.sibs.android.mbway.repositories.gateway.DonationsGateway
import pt.sibs.android.mbway.repositories.gateway.PaymentOptionsGateway
import pt.sibs.android.mbway.repositories.gateway.PaymentsGateway
import pt.sibs.android.mbway.repositories.gateway.StaticQRCodeGateway

class PaymentsScene(var view: PaymentsContract.View) {

    init {
        val presenter = PaymentsPresenter()
        val router = PaymentsRouter()
        val interactor = PaymentInteractor()
        val activityInteractor = ActivityDetailsInteractor()
        val cardDataInteractor = CardDataInteractor()
        val paymentOptionsInteractor = PaymentOptionsInteractor()
        val cardInteractor = CardInteractor()
        val balanceInteractor = BalanceInContextInteractor()
        val donationsInteractor = DonationsInteractor()
        val qrCodeInteractor = QRCodeInteractor()
        val staticQrCodeInteractor = StaticQRCodeInteractor()


        // The payment and QR code interactors each get their own PaymentsGateway instance rather
        // than a shared one. The activity details, balance and main screen interactors get no
        // gateway here.
        interactor.setGatewayPayments(PaymentsGateway())
        cardDataInteractor.setGateway(AppSetupGateway())
        paymentOptionsInteractor.setGateway(PaymentOptionsGateway())
        cardInteractor.setGateway(CardGateway())
        donationsInteractor.setGateway(DonationsGateway())
        qrCodeInteractor.setGatewayPayments(PaymentsGateway())
        staticQrCodeInteractor.setGateway(StaticQRCodeGateway())

        presenter.paymentInteractor = interactor
        presenter.activityInteractor = activityInteractor
        presenter.cardDataInteractor = cardDataInteractor
        presenter.paymentOptionsInteractor = paymentOptionsInteractor
        presenter.cardInteractor = cardInteractor
        presenter.balanceInteractor = balanceInteractor
        presenter.donationsInteractor = donationsInteractor
        presenter.qrCodeInteractor = qrCodeInteractor
        presenter.staticQrCodeInteractor = staticQrCodeInteractor
        val mainInteractor = MainScreenInteractor()
        presenter.mainScreenInteractor = mainInteractor
        presenter.view = view
        // The same router object serves as both the payments-specific router and the base router,
        // so both calls act on one activity.
        presenter.router = router
        presenter.baseRouter = router
        view.presenter = presenter
        // This must be set before the presenter triggers any navigation, because every router
        // method starts intents from this activity.
        router.activity = view as Activity
    }
}

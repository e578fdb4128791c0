/*
 * Wires the withdrawal details screen together when the scene is constructed. The scene creates
 * one presenter, one router and four interactors, and gives gateways to three of those
 * interactors. The presenter then receives every interactor, a new ContactInteractor, the view and
 * the router. The view gets the presenter, and the router keeps the view as its activity.
 */
package pt.sibs.android.mbway.presentation.withdrawal.details

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractor
import pt.sibs.android.mbway.core.interactors.payments.PaymentInteractor
import pt.sibs.android.mbway.core.interactors.pendingoperation.PendingOperationInteractor
import pt.sibs.android.mbway.core.interactors.transfer.contact.ContactInteractor
import pt.sibs.android.mbway.core.interactors.withdrawal.WithdrawalInteractor
import pt.sibs.android.mbway.repositories.gateway.PaymentsGateway
import pt.sibs.android.mbway.repositories.gateway.PendingOperationGateway
import pt.sibs.android.mbway.repositories.gateway.WithdrawalGateway

class WithdrawalDetailsScene(view: WithdrawalDetailsContract.View) {

    var view: WithdrawalDetailsContract.View
    private val presenter = WithdrawalDetailsPresenter()
    private val router = WithdrawalDetailsRouter()
    private val interactor = WithdrawalInteractor()
    private val interactorDetails = ActivityDetailsInteractor()
    private val paymentInteractor = PaymentInteractor()
    private val pendingOpInteractor = PendingOperationInteractor()

    init {
        this.view = view
        this.view.presenter = presenter
        interactor.setGateway(WithdrawalGateway())
        pendingOpInteractor.setGateway(PendingOperationGateway())
        paymentInteractor.setGatewayPayments(PaymentsGateway())

        presenter.interactor = interactor
        presenter.activityDetailsInteractor = interactorDetails
        presenter.paymentInteractor = paymentInteractor
        presenter.pendingOpInteractor = pendingOpInteractor
        presenter.contactInteractor = ContactInteractor()
        presenter.view = this.view
        presenter.router = router
        // The same router object fills both the screen-specific router slot and the base router
        // slot, so base navigation goes through this router's activity.
        presenter.baseRouter = router
        // The cast requires the view to be an Activity; any other View implementation makes
        // construction throw ClassCastException.
        router.activity = this.view as Activity
    }
}

/*
 * Wires the card-options screen. It builds the presenter, router and payment interactor, gives the
 * interactor its gateway, and links the parts to each other and to the view.
 */
package pt.sibs.android.mbway.presentation.moremenu.cardoptions.predefinedcard

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.payments.PaymentInteractor
import pt.sibs.android.mbway.repositories.gateway.PaymentsGateway

class CardOptionsScene(view: CardOptionsContract.View) {
	var view: CardOptionsContract.View = view

	init {
		val presenter = CardOptionsPresenter()
		val router = CardOptionsRouter()
		val paymentInteractor = PaymentInteractor()

		paymentInteractor.setGatewayPayments(PaymentsGateway())
		presenter.paymentInteractor = paymentInteractor
		presenter.view = view
		presenter.router = router
		// The same router instance also goes to BasePresenter as baseRouter.
		presenter.baseRouter = router
		view.presenter = presenter
		// This cast throws ClassCastException unless the view is an Activity. The router needs the
		// activity to start the card list screen.
		router.activity = (view as Activity)
	}
}

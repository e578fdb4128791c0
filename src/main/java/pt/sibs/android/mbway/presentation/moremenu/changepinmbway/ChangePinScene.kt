/*
 * Wires the PIN-change screen. It builds the presenter, router and interactor, gives the
 * interactor its gateway, and links them with the view, setting the view's presenter last.
 */
package pt.sibs.android.mbway.presentation.moremenu.changepinmbway

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.menumore.changepin.ChangePinInteractor
import pt.sibs.android.mbway.repositories.gateway.ChangePinGateway

class ChangePinScene(view: ChangePinContract.View) {
	var view: ChangePinContract.View = view

	init {
		val presenter = ChangePinPresenter()
		val router = ChangePinRouter()
		val interactor = ChangePinInteractor()

		// This cast throws ClassCastException if the view is not an Activity. The router needs the
		// activity to set the result and finish.
		router.activity = view as Activity
		interactor.setGateway(ChangePinGateway())
		presenter.interactor = interactor
		presenter.view = view
		presenter.router = router
		presenter.baseRouter = router
		view.presenter = presenter
	}
}

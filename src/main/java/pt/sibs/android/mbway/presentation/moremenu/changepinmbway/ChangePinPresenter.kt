/*
 * Runs a PIN change. It shows loading, calls the interactor with handleResponse as the callback,
 * and maps the returned status code to a view outcome. afterChangePinMBWSuccess then hands the
 * closing step to the router.
 */
package pt.sibs.android.mbway.presentation.moremenu.changepinmbway

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.menumore.changepin.ChangePinInteractor
import pt.sibs.android.mbway.core.presentermodels.changepin.ChangePinRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.changepin.ChangePinResponsePresenterModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class ChangePinPresenter : BasePresenter(), ChangePinContract.Presenter {

	override lateinit var view: ChangePinContract.View
	override lateinit var router: ChangePinContract.Router
	override lateinit var interactor: ChangePinInteractor

	override fun changePinMBWay(request: ChangePinRequestPresenterModel) {
		view.startLoading()
		interactor.changePinMBway(request, ::handleResponse)
	}

	override fun afterChangePinMBWSuccess() {
		router.afterChangePinMBWay()
	}

	/**
	 * Callback for the interactor. Loading stops first so that every branch clears it. SUCCESS and
	 * INVALID_CODAUT get this screen's own view calls. Any other code goes to the shared handling
	 * in BasePresenter.
	 */
	fun handleResponse(response: ChangePinResponsePresenterModel) {
		view.stopLoading()

		when (response.statusCode) {
			StatusCode.SUCCESS -> {
				view.onChangePinMBWaySuccess()
			}
			StatusCode.INVALID_CODAUT -> view.onChangePinMBWayError()

			else -> processGenericStatusCode(response, view = view)
		}
	}
}

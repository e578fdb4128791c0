/*
 * Declares the roles of the PIN-change screen. The presenter sends a change request through the
 * interactor and reports success or error to the view. After success, it asks the router to close
 * the screen.
 */
package pt.sibs.android.mbway.presentation.moremenu.changepinmbway

import pt.sibs.android.mbway.core.interactors.menumore.changepin.ChangePinInteractor
import pt.sibs.android.mbway.core.presentermodels.changepin.ChangePinRequestPresenterModel
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

class ChangePinContract {
	interface View : BaseViewContract {
		var presenter: Presenter
		fun onChangePinMBWaySuccess()
		fun onChangePinMBWayError()

	}

	interface Presenter {
		var view: View
		var router: Router
		var interactor: ChangePinInteractor

		fun changePinMBWay(request : ChangePinRequestPresenterModel)
		fun afterChangePinMBWSuccess()
	}

	interface Router {
		fun afterChangePinMBWay()
	}
}

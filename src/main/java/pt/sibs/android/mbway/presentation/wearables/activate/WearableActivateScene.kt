/*
 * Wires the activation screen: it creates the router and interactor, builds the presenter with the
 * activity as its view, and gives the router the activity first.
 */
package pt.sibs.android.mbway.presentation.wearables.activate

import pt.sibs.android.mbway.core.interactors.wearables.WearablesInteractor
import pt.sibs.android.mbway.core.interactors.wearables.WearablesInteractorContract
import pt.sibs.android.mbway.mobileui.wearables.activate.WearableActivateActivity

fun WearableActivateActivity.createScene() {
	val router = WearableActivateRouter()
	router.activity = this
	val interactor: WearablesInteractorContract = WearablesInteractor()
	val presenter = WearableActivatePresenter(
		this, router, interactor
	)
	// Generic errors and FAQ navigation then go through this same router.
	presenter.baseRouter = router

	this.presenter = presenter
}

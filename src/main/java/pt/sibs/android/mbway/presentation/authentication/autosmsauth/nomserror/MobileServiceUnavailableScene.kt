/*
 * Wires the screen together. It builds a router bound to the activity, then a presenter that uses
 * that router as both its router and its baseRouter, and gives the presenter to the activity.
 */
package pt.sibs.android.mbway.presentation.authentication.autosmsauth.nomserror

import pt.sibs.android.mbway.mobileui.authentication.smsauth.nomserror.MobileServiceUnavailableErrorActivity

/**
 * Clean Architecture - Scene
 */
fun MobileServiceUnavailableErrorActivity.createScene() {
	// The block returns this, so the router itself is what reaches also.
	with(MobileServiceUnavailableErrorRouter()) {
		this.activity = this@createScene
		this
	}.also { router ->
		MobileServiceUnavailablePresenter().also { presenter ->
			presenter.router = router
			presenter.baseRouter = router
			this@createScene.presenter = presenter
		}
	}
}

/*
 * Builds the lock-settings edit module for one view: it creates the presenter, router, interactor
 * and gateway, and links them. It must run before the view uses its presenter, because every
 * presenter field is lateinit.
 */
package pt.sibs.android.mbway.presentation.moremenu.locksettings.change

import android.app.Activity
import pt.sibs.android.mbway.core.interactors.lockcode.LockCodeInteractor
import pt.sibs.android.mbway.repositories.gateway.LockCodeGateway

/**
 * Where all objects are instantiated and dependency-injected per module basis.
 */
class LockSettingsEditScene(var view: LockSettingsEditContract.View) {
    init {
        val presenter = LockSettingsEditPresenter()
        val router = LockSettingsEditRouter()
        val interactor = LockCodeInteractor()
        val gateway = LockCodeGateway()

        interactor.setGateway(gateway)

        presenter.interactor = interactor
        presenter.view = view
        presenter.router = router
        presenter.baseRouter = router

        view.presenter = presenter
        // The view must be an Activity, or this cast throws ClassCastException.
        router.activity = view as Activity
    }
}

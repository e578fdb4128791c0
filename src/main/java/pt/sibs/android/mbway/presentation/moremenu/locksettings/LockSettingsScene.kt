/*
 * Building this object wires a new lock-code presenter, router and interactor (with its gateway)
 * to the given view.
 */
package pt.sibs.android.mbway.presentation.moremenu.locksettings

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.lockcode.LockCodeInteractor
import pt.sibs.android.mbway.repositories.gateway.LockCodeGateway

class LockSettingsScene(var view: LockSettingsContract.View){

    init {
        val presenter = LockSettingsPresenter()
        val router = LockSettingsRouter()
        val interactor = LockCodeInteractor()
        interactor.setGateway(LockCodeGateway())

        presenter.interactor = interactor
        presenter.view = view
        presenter.router = router
        // The same router fills the base slot, so inherited navigation such as goBack acts on this
        // activity.
        presenter.baseRouter = router

        view.presenter = presenter
        // The view must be an Activity, or this cast throws ClassCastException.
        router.activity = view as Activity
    }
}

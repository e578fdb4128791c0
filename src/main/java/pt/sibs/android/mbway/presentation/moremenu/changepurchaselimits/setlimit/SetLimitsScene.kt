/*
 * Builds the set-limit module around the given view. It creates the presenter, the router and the
 * interactor, gives the interactor a CardGateway, and hands the presenter to the view.
 */
package pt.sibs.android.mbway.presentation.moremenu.changepurchaselimits.setlimit

import android.app.Activity
import pt.sibs.android.mbway.core.interactors.card.CardInteractor
import pt.sibs.android.mbway.repositories.gateway.CardGateway

class SetLimitsScene(var view: SetLimitsContract.View) {
    init {
        val presenter = SetLimitsPresenter()
        val router = SetLimitsRouter()
        val interactor = CardInteractor()

        // The view must be an Activity, otherwise this cast throws ClassCastException.
        router.activity = view as Activity
        presenter.interactor = interactor
        interactor.gateway = CardGateway()
        presenter.view = view
        presenter.router = router
        // The same router also acts as baseRouter, which processResponse uses for generic errors.
        presenter.baseRouter = router

        view.presenter = presenter
    }
}

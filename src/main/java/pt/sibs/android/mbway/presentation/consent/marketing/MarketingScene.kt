/*
 * Wires a marketing consent view to a new presenter, router and consent interactor when
 * constructed. The router also serves as baseRouter. The view must be an Activity, or the final
 * cast throws ClassCastException.
 */
package pt.sibs.android.mbway.presentation.consent.marketing

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.consent.ConsentInteractor

internal class MarketingScene(val view: MarketingContract.View) {
    init {
        val presenter = MarketingPresenter()
        val router = MarketingRouter()
        val interactor = ConsentInteractor()
        view.presenter = presenter
        presenter.view = view
        presenter.router = router
        presenter.consentInteractor = interactor
        presenter.baseRouter = router
        router.activity = view as Activity
    }
}

/*
 * Builds and wires the number activation screen. It creates the presenter, router and interactor,
 * links them to the view, and gives the interactor its gateway.
 */
package pt.sibs.android.mbway.presentation.activation.numberactivation

import pt.sibs.android.mbway.core.interactors.activation.NumberActivationInteractor
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.gateway.ActivationGateway

class NumberActivationScene(_view: NumberValidationContract.View) {

    init {
        val view: NumberValidationContract.View = _view
        val presenter = NumberValidationPresenter()
        val router = NumberActivationRouter()
        view.presenter = presenter
        presenter.view = view
        presenter.router = router
        presenter.baseRouter = router
        presenter.interactor = NumberActivationInteractor()
        // Must come after the interactor assignment above, because it reads presenter.interactor.
        presenter.interactor.gateway = ActivationGateway()
        // The view must be a BaseActivity or this cast throws.
        router.activity = view as BaseActivity
    }

}

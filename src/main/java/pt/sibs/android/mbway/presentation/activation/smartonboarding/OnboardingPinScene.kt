/*
 * Builds the PIN-step module from the given view. It creates the presenter and router, links each
 * part to the others, and gives the interactor its gateway.
 */
package pt.sibs.android.mbway.presentation.activation.smartonboarding

import pt.sibs.android.mbway.core.interactors.activation.NumberActivationInteractor
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.gateway.ActivationGateway

class OnboardingPinScene(view: OnboardingPinContract.View) {

    init {
        val presenter = OnboardingPinPresenter()
        val router = OnboardingPinRouter()
        view.presenter = presenter
        presenter.view = view
        presenter.router = router
        // The same router instance also serves as the base router, so shared error navigation in
        // BasePresenter uses the same activity.
        presenter.baseRouter = router
        presenter.interactor = NumberActivationInteractor()
        presenter.interactor.gateway = ActivationGateway()
        // The cast throws ClassCastException if the view is not a BaseActivity.
        router.activity = view as BaseActivity
    }
}

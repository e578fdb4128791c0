/*
 * Builds and links the presenter, router and interactor for the view passed in at construction.
 */
package pt.sibs.android.mbway.presentation.onboardingsca.retrievebankinformation

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.onboardingsca.OnboardingWithScaInteractor

class RetrieveBankInformationLoadingScene(var view: RetrieveBankInformationLoadingContract.View) {
    init {
        val presenter = RetrieveBankInformationLoadingPresenter()
        val router = RetrieveBankInformationLoadingRouter()

        presenter.view = view
        presenter.router = router
        // One router object serves as both baseRouter and router, so generic and screen-specific
        // navigation act on the same activity.
        presenter.baseRouter = router
        presenter.interactor = OnboardingWithScaInteractor()
        view.presenter = presenter
        // The view must also be an Activity, or this cast throws ClassCastException.
        router.activity = view as Activity
    }
}

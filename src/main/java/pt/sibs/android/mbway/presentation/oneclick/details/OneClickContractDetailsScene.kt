/*
 * Builds the contract details scene by linking a new presenter, router and interactor to the
 * activity.
 */
package pt.sibs.android.mbway.presentation.oneclick.details

import pt.sibs.android.mbway.core.interactors.oneclick.OneClickInteractor
import pt.sibs.android.mbway.mobileui.oneclick.details.OneClickContractDetailsActivity

fun OneClickContractDetailsActivity.createScene() {
    val presenter = OneClickContractDetailsPresenter()
    val router = OneClickContractDetailsRouter()

    this.presenter = presenter
    presenter.view = this
    presenter.interactor = OneClickInteractor()
    presenter.router = router
    // Both router fields take the same object because the presenter goes back, shows errors and
    // opens the FAQ through baseRouter.
    presenter.baseRouter = router

    router.activity = this
}

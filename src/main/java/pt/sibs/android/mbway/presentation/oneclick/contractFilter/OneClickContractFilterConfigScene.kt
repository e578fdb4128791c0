/*
 * Wires the filter screen. The activity gets a new presenter, and that presenter gets a new
 * interactor, the activity as its view, and one router instance that serves as both router and
 * baseRouter.
 */
package pt.sibs.android.mbway.presentation.oneclick.contractFilter

import pt.sibs.android.mbway.core.interactors.oneclick.OneClickInteractor
import pt.sibs.android.mbway.mobileui.oneclick.contractFilter.OneClickContractFilterConfigActivity

fun OneClickContractFilterConfigActivity.createScene(){

    val presenter = OneClickContractFilterConfigPresenter()
    val router = OneClickContractFilterConfigRouter()
    val interactor = OneClickInteractor()

    this.presenter = presenter

    presenter.interactor = interactor

    presenter.view = this
    presenter.router = router
    presenter.baseRouter = router
    router.activity = this
}

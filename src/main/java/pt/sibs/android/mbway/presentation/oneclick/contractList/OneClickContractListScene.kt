/*
 * Wires the one-click contract list screen by linking a new presenter, router and interactor to
 * the activity, and sets oneClickWhereToUseUrl from an SDK service parameter.
 */
package pt.sibs.android.mbway.presentation.oneclick.contractList

import pt.sibs.android.mbway.core.interactors.oneclick.OneClickInteractor
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.mobileui.oneclick.contractList.OneClickContractListActivity

fun OneClickContractListActivity.createScene() {
    val presenter = OneClickContractListPresenter()
    val router = OneClickContractListRouter()
    val interactor = OneClickInteractor()

    this.presenter = presenter
    presenter.interactor = interactor
    presenter.view = this
    presenter.router = router
    // One router object fills both router fields, so the list-specific and the base navigation act
    // on the same activity.
    presenter.baseRouter = router
    presenter.oneClickWhereToUseUrl = SDKUtils.getServiceParameter("woccesl", "")

    router.activity = this
}

/*
 * Builds the security-limit screen. It links presenter and activity both ways, gives the presenter
 * a new wearables interactor, and uses one router as both router and baseRouter.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.securitylimit

import pt.sibs.android.mbway.core.interactors.wearables.WearablesInteractor
import pt.sibs.android.mbway.mobileui.wearables.manager.securitylimit.SecurityLimitResetActivity

fun SecurityLimitResetActivity.createScene() {

    val presenter = SecurityLimitResetPresenter()
    val router = SecurityLimitRouter()

    this.presenter = presenter
    presenter.view = this
    presenter.interactor = WearablesInteractor()
    presenter.router = router
    presenter.baseRouter = router

    // The router needs this activity before it can set a result or finish.
    router.activity = this

}

/*
 * Wires the PIN request screen to a new presenter, router and interactor, pointing each at the
 * others.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.requestpin

import pt.sibs.android.mbway.core.interactors.wearables.WearablesInteractor
import pt.sibs.android.mbway.mobileui.wearables.manager.requestpin.RequestWearablePINActivity

fun RequestWearablePINActivity.createScene() {
    val presenter = RequestWearablePINPresenter()
    val router = RequestWearablePINRouter()

    this.presenter = presenter
    presenter.view = this
    presenter.interactor = WearablesInteractor()
    presenter.router = router
    // The same router object serves as both the feature router and the base router.
    presenter.baseRouter = router
    router.activity = this
}

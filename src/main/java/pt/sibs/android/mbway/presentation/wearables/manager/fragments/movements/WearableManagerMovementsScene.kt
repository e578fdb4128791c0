/*
 * Builds the movements screen's presenter, interactor and router, and links the presenter and
 * fragment both ways. It also gives the router the fragment's activity.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.fragments.movements

import pt.sibs.android.mbway.core.interactors.wearables.WearablesMovementsInteractor
import pt.sibs.android.mbway.mobileui.wearables.manager.fragments.movements.WearableManagerMovementsFragment

internal fun WearableManagerMovementsFragment.createScene() {
  with(WearableManagerMovementsPresenter()) {
    val interactor = WearablesMovementsInteractor()
    val router = WearableManagerMovementsRouter()
    // The presenter's view and interactor are lateinit, so they must be set here before the
    // fragment first calls the presenter.
    this@createScene.presenter = this
    view = this@createScene
    this.interactor = interactor
    baseRouter = router
    router.activity = activity
  }
}

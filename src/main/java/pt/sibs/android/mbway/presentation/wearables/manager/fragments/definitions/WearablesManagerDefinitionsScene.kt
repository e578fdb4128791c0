/*
 * Wires the definitions fragment to a new presenter, interactor and router. The same router serves
 * as both the specific and the base router and receives the fragment's activity.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.fragments.definitions

import pt.sibs.android.mbway.core.interactors.wearables.WearablesInteractor
import pt.sibs.android.mbway.mobileui.wearables.manager.fragments.definitions.WearableManagerDefinitionsFragment

fun WearableManagerDefinitionsFragment.createScene() {

    val presenter = WearablesManagerDefinitionsPresenter()
    val router = WearablesManagerDefinitionsRouter()
    this.presenter = presenter

    presenter.view = this
    presenter.interactor = WearablesInteractor()
    presenter.router = router
    presenter.baseRouter = router
    router.activity = activity
}

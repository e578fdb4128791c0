/*
 * Builds the manager screen's objects: a router bound to this activity, and a presenter using the
 * activity as its view plus a new interactor. The same router also serves as the base router for
 * shared navigation.
 */
package pt.sibs.android.mbway.presentation.wearables.manager

import pt.sibs.android.mbway.core.interactors.wearables.WearablesInteractor
import pt.sibs.android.mbway.mobileui.wearables.manager.WearableManagerActivity

/**
 * Responsible for creating scenes
 */
fun WearableManagerActivity.createScene() {
    val wearablesManagerRouter = WearablesManagerRouter()
    // This must be set before any router call, because goBackWithResult sets the result on this
    // activity and finishes it.
    wearablesManagerRouter.activity = this

    val presenter = WearablesManagerPresenter(
        this,
        wearablesManagerRouter,
        WearablesInteractor()
    )

    // Set up base router
    presenter.baseRouter = wearablesManagerRouter

    // Set this screen presenter
    this.presenter = presenter
}

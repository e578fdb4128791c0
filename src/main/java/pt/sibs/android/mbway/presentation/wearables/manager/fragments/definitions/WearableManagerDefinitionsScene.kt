/*
 * Wires the definitions fragment to a new presenter, router and interactor. The router serves as
 * both router and baseRouter, and it receives the fragment's host activity.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.fragments.definitions

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.wearables.WearablesInteractor
import pt.sibs.android.mbway.mobileui.wearables.manager.fragments.definitions.WearableManagerDefinitionsFragment

fun WearableManagerDefinitionsFragment.createScene() {
    val presenterInstance = WearableManagerDefinitionsPresenter()
    val routerInstance = WearableManagerDefinitionsRouter()
    presenter = presenterInstance
    presenterInstance.view = this
    presenterInstance.interactor = WearablesInteractor()
    presenterInstance.router = routerInstance
    presenterInstance.baseRouter = routerInstance
    // The cast fails if the fragment has no host activity yet.
    routerInstance.activity = activity as Activity
}

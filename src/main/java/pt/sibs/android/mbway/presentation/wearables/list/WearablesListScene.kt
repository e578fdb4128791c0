/*
 * Links this activity to a new router and a new presenter, with the same router object serving as
 * the presenter's router and its baseRouter.
 */
package pt.sibs.android.mbway.presentation.wearables.list

import pt.sibs.android.mbway.core.interactors.wearables.WearablesInteractor
import pt.sibs.android.mbway.mobileui.wearables.list.WearablesListActivity

/**
 * Initiates the MVP components
 */
fun WearablesListActivity.createScene() {
    val router = WearablesListRouter().also {
        it.activity = this
    }

    WearablesListPresenter(this, router, WearablesInteractor()).also {
        it.baseRouter = router
        presenter = it
    }
}

/*
 * Wires one activities list view to a fresh router, presenter and interactor as a side effect of
 * construction; the presenter stays reachable only through `newView.presenter`.
 */
package pt.sibs.android.mbway.presentation.activitieslist.activitiesmbway

import android.app.Activity
import androidx.fragment.app.Fragment
import pt.sibs.android.mbway.core.interactors.activitieslist.activitiesmbway.ActivitiesMBWAYInteractor
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class ActivitiesMBWAYScene(newView: ActivitiesMBWAYContract.View) {

    init {
        // initialize classes
        val router = ActivitiesMBWAYRouter()
        when (newView) {
            is Fragment -> {
                // A Fragment view must already be attached, because a null host activity fails
                // this cast.
                router.activity = newView.activity as Activity
            }
            else -> {
                router.activity = newView as BaseActivity
            }
        }

        val presenter = ActivitiesMBWAYPresenter()
        presenter.interactor = ActivitiesMBWAYInteractor()
        presenter.router = router
        // One router instance serves as both the contract router and the base router.
        presenter.baseRouter = router
        presenter.view = newView
        newView.presenter = presenter
    }
}

/*
 * Wires one instance of the screen: it creates the presenter, interactor and router, links view
 * and presenter both ways, gives the router to the presenter as both router and baseRouter, and
 * gives the router the activity to navigate from.
 */
package pt.sibs.android.mbway.presentation.activitieslist.activitiesmbnet.activitieslist

import android.app.Activity

import androidx.fragment.app.Fragment

import pt.sibs.android.mbway.core.interactors.activitieslist.activitiesmbnet.ActivitiesMBNetInteractor
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class MBNetCardsScene(var view: MBNetCardsContract.View) {
    init{
        val presenter = ActivitiesMBNetPresenter()
        val interactor = ActivitiesMBNetInteractor()
        val router = ActivitiesMBNetRouter()
        view.presenter = presenter
        presenter.view = view
        presenter.interactor = interactor
        presenter.router = router
        presenter.baseRouter = router
        // A Fragment view must already be attached, or the !! throws, and any other view must be
        // an Activity, or the cast throws.
        val activity = if (view is Fragment) (view as Fragment).activity!! else view as Activity
        router.activity = activity
    }
}

package pt.sibs.android.mbway.presentation.activitieslist.activitiesmbway.activitiesfilter

import pt.sibs.android.mbway.presentation.shared.BaseActivity

/**
 * This scene is used by the view instances
 * in order to configure the actual router and presenter
 *
 * @property newView the respective [BaseActivity] instance.
 *
 */
class ActivitiesMBWAYFilterConfigScene(val newView: ActivitiesMBWAYFilterConfigContract.View) {

    init {
        val presenter = ActivitiesMBWAYFilterConfigPresenter()
        presenter.view = newView

        val router = ActivitiesMBWAYFilterConfigRouter()
        // The cast throws ClassCastException unless the view is a BaseActivity.
        router.activity = newView as BaseActivity

        presenter.baseRouter = router
        presenter.router = router

        // Set last, so the view receives a presenter already wired to its view and router.
        newView.presenter = presenter
    }
}

/*
 * Builds and links the date-filter presenter and router, using the view as the router's activity,
 * so the view must be an Activity.
 */
package pt.sibs.android.mbway.presentation.activitiesfilterdate

import android.app.Activity

class ActivitiesFilterDateScene(view: ActivitiesFilterDateContract.View) {


    init {
        val presenter = ActivitiesFilterDatePresenter()
        val router = ActivitiesFilterDateRouter()

        presenter.router = router
        presenter.baseRouter = router
        router.activity = view as Activity
        view.presenter = presenter

    }
}

package pt.sibs.android.mbway.presentation.activitymbwaynotidentified

import android.app.Activity

/**
 * Wires all dependencies necessary for [ActivityMBWAYNotIdentifiedPresenter].
 */
class ActivityMBWAYNotIdentifiedScene(val view: ActivityMBWAYNotIdentifiedContract.View) {

    /**
     * Creation code for view [ActivityMBWAYNotIdentifiedContract.View] and
     * class [ActivityMBWAYNotIdentifiedContract.Presenter]. Links both classes.
     */
    init {
        val presenter = ActivityMBWAYNotIdentifiedPresenter()
        val router = ActivityMBWAYNotIdentifiedRouter()

        this.view.presenter = presenter
        presenter.router = router
        // One router instance fills both the screen-specific and the base navigation roles.
        presenter.baseRouter = router
        // The cast throws ClassCastException if the view is not an Activity.
        router.activity = view as Activity
    }
}

/*
 * Wires the dark-mode screen. It builds the presenter and router, links each to the view, and
 * gives the router the view as its activity.
 */
package pt.sibs.android.mbway.presentation.moremenu.darkmode

import android.app.Activity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class DarkModeSettingsScene(var view: DarkModeSettingsContract.View) {

    init {
        val presenter = DarkModeSettingsPresenter()
        val router = DarkModeSettingsRouter()

        presenter.view = view
        presenter.router = router
        presenter.baseRouter = router
        view.presenter = presenter
        // The view must be an Activity; otherwise this cast throws ClassCastException.
        router.activity = view as Activity
    }
}

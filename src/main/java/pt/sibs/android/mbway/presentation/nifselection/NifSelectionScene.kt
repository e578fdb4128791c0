/*
 * Wires the NIF screen. One router serves as both the presenter's router and its baseRouter, and
 * the view must be an Activity.
 */
package pt.sibs.android.mbway.presentation.nifselection

import android.app.Activity

class NifSelectionScene(view: NifSelectionContract.View) {

    init {
        val router = NifSelectionRouter()
        val presenter = NifSelectionPresenter(router)

        presenter.baseRouter = router
        view.presenter = presenter
        router.activity = view as Activity
    }
}

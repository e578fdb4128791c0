/*
 * Wires one amount screen: builds a presenter and router, links them both ways with the view and
 * shares the router as base router.
 */
package pt.sibs.android.mbway.presentation.mbnet.cardamount

import android.app.Activity

class MBNetCardAmountScene(view: MBNetCardAmountContract.View) {

    /**
     * View instance of MBNetCardAmountScene
     */
    var view: MBNetCardAmountContract.View = view

    /**
     * Injector Method of MBNetCardAmountScene class
     */
    init {
        val presenter = MBNetCardAmountPresenter()
        val router = MBNetCardAmountRouter()

        view.presenter = presenter
        presenter.view = view
        presenter.router = router
        presenter.baseRouter = router
        // Throws if the view is not an Activity.
        router.activity = view as Activity
    }
}

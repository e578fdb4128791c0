/*
 * Builds the description step's presenter and router, links them to the view and registers the
 * router as base router too, so FAQ navigation goes through it.
 */
package pt.sibs.android.mbway.presentation.mbnet.carddescription

import android.app.Activity

class MBNetCardDescriptionScene(view: MBNetCardDescriptionContract.View) {

    /**
     * View instance of MBNetCardDescriptionScene
     */
    var view: MBNetCardDescriptionContract.View = view

    /**
     * Injector Method of MBNetCardDescriptionScene class
     */
    init {
        val presenter = MBNetCardDescriptionPresenter()
        val router = MBNetCardDescriptionRouter()

        view.presenter = presenter
        presenter.view = view
        presenter.router = router
        presenter.baseRouter = router
        // Throws if the view is not an Activity.
        router.activity = view as Activity
    }
}

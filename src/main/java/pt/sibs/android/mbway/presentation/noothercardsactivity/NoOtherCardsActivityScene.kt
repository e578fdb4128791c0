/*
 * On construction, creates the presenter and router for the view and sets the router as both the
 * presenter's router and its base router.
 */
package pt.sibs.android.mbway.presentation.noothercardsactivity

import android.app.Activity

class NoOtherCardsActivityScene(view: NoOtherCardsActivityContract.View) {
    init {
        val presenter = NoOtherCardsActivityPresenter()
        val router = NoOtherCardsActivityRouter()

        view.presenter = presenter

        presenter.router = router
        presenter.baseRouter = router

        router.activity = view as Activity
    }
}

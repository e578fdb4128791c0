/*
 * Builds a tutorial presenter and router on construction, links them to the view, and binds the
 * router to the view as its Activity.
 */
package pt.sibs.android.mbway.presentation.tutorial

import android.app.Activity

internal class TutorialScene(var view: TutorialContract.View){
    init {
        val presenter = TutorialPresenter()
        val router = TutorialRouter()

        presenter.view = view
        presenter.router = router
        presenter.baseRouter = router

        view.presenter = presenter
        router.activity = view as Activity
    }
}

/*
 * On construction, builds the news presenter, router and interactor and cross-links them with the
 * given view.
 */
package pt.sibs.android.mbway.presentation.news

import android.app.Activity
import pt.sibs.android.mbway.core.interactors.news.NewsInteractor

class NewsScene(var view: NewsContract.View) {
    init {
        val presenter = NewsPresenter()
        val router = NewsRouter()
        val interactor = NewsInteractor()

        presenter.view = view
        presenter.router = router
        presenter.baseRouter = router
        presenter.newsInteractor = interactor

        view.presenter = presenter
        // The cast throws ClassCastException unless the view is an Activity.
        router.activity = view as Activity
    }
}

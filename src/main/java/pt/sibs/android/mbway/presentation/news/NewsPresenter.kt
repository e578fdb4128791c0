/*
 * Presenter for the news screen whose one action marks news as seen and then leaves the screen.
 * Its three lateinit fields must be set, as NewsScene does, before proceed runs.
 */
package pt.sibs.android.mbway.presentation.news

import pt.sibs.android.mbway.core.interactors.news.NewsInteractor
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class NewsPresenter : BasePresenter(), NewsContract.Presenter {
    override lateinit var view: NewsContract.View
    override lateinit var router: NewsContract.Router
    override lateinit var newsInteractor: NewsInteractor

    override fun proceed() {
        newsInteractor.setNewsSeen()
        router.goBack()
    }
}

/*
 * Declares the presenter, router and view roles of the news screen: the presenter holds the view,
 * router and news interactor, and proceed is its single action.
 */
package pt.sibs.android.mbway.presentation.news

import pt.sibs.android.mbway.core.interactors.news.NewsInteractor
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface NewsContract {

    interface Presenter {
        var view: View
        var router: Router
        var newsInteractor: NewsInteractor

        fun proceed()
    }

    interface Router {
        fun goBack()
    }

    interface View : BaseViewContract {
        var presenter: Presenter
    }
}

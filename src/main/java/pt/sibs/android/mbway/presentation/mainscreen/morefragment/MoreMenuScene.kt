/*
 * Builds a presenter, router and interactor for the given view and links them: view and presenter
 * reference each other, and one router serves as both router and baseRouter.
 */
package pt.sibs.android.mbway.presentation.mainscreen.morefragment

import android.app.Activity
import androidx.fragment.app.Fragment
import pt.sibs.android.mbway.core.interactors.mainscreen.MoreMenuInteractor

class MoreMenuScene(
    var view: MoreMenuContract.View
) {
    init {
        val presenter = MoreMenuPresenter()
        this.view.let { view ->
            val router = MoreMenuRouter()
            view.presenter = presenter
            val interactor = MoreMenuInteractor()
            presenter.view = view
            presenter.router = router
            presenter.baseRouter = router
            presenter.interactor = interactor
            // The view must be a Fragment already attached to an activity, or one of these casts
            // throws.
            router.activity = (view as Fragment).activity as Activity
        }
    }
}

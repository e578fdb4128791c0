/*
 * Builds the interactor, router and presenter and wires them to the given view. The view is cast
 * to Activity for both router references, so it must be an Activity.
 */
package pt.sibs.android.mbway.presentation.ivaucherbalance

import android.app.Activity
import pt.sibs.android.mbway.core.interactors.loyaltyprogramme.LoyaltyProgrammeInteractor

class IVAucherBalanceScene(view: IVAucherBalanceContract.View) {

    init {
        val interactor = LoyaltyProgrammeInteractor()
        val router = IVAucherBalanceRouter()
        val presenter = IVAucherBalancePresenter(view, interactor, router)
        presenter.baseRouter = router
        view.presenter = presenter
        router.activity = view as Activity
        presenter.baseRouter.activity = view
    }
}

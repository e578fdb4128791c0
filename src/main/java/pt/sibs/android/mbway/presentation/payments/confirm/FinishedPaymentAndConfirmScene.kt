/*
 * Builds the confirm screen's router and presenter, links them to this activity and to each other,
 * and stores the presenter on the activity.
 */
package pt.sibs.android.mbway.presentation.payments.confirm

import pt.sibs.android.mbway.core.interactors.mainscreen.MainScreenInteractor
import pt.sibs.android.mbway.mobileui.payments.confirm.FinishedPaymentAndConfirmActivity

fun FinishedPaymentAndConfirmActivity.createScene() {
    val router = FinishedPaymentAndConfirmRouter()
    router.activity = this

    val presenter = FinishedPaymentAndConfirmPresenter()
    presenter.mainScreenInteractor = MainScreenInteractor()
    presenter.router = router
    // The same router also serves as baseRouter, which goBack uses.
    presenter.baseRouter = router

    this.presenter = presenter
}

/*
 * Assembles the main screen when its view is created. It builds a new presenter, router and
 * interactors, links the view and presenter to each other, and hands the presenter its
 * collaborators and the router its activity.
 */
package pt.sibs.android.mbway.presentation.mainscreen

import android.app.Activity
import pt.sibs.android.mbway.core.interactors.mainscreen.MainScreenInteractor
import pt.sibs.android.mbway.core.interactors.news.NewsInteractor
import pt.sibs.android.mbway.core.interactors.payments.PaymentInteractor
import pt.sibs.android.mbway.repositories.gateway.PaymentsGateway

class MainScreenScene(var view: MainScreenContract.View) {
    init {
        val presenter = MainScreenPresenter()
        val router = MainScreenRouter()
        val interactor = MainScreenInteractor()
        val paymentsInteractor = PaymentInteractor()
        val newsInteractor = NewsInteractor()

        view.presenter = presenter
        presenter.view = view
        presenter.router = router
        // One router object fills both the screen router and base router roles, so both share a
        // single activity reference.
        presenter.baseRouter = router
        presenter.mainScreenInteractor = interactor
        presenter.paymentsInteractor = paymentsInteractor
        // This reads the interactor back through the presenter, so it has to follow the assignment
        // on the line above.
        presenter.paymentsInteractor.gatewayPayments = PaymentsGateway()
        presenter.newsInteractor = newsInteractor
        // The view must be an Activity; any other implementation makes this cast throw
        // ClassCastException while the scene is built.
        router.activity = view as Activity
    }
}

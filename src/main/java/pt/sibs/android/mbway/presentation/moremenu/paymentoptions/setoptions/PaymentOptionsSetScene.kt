/*
 * Builds the payment-options module for one view: it creates the presenter, router, interactor and
 * gateway, connects them, and gives the presenter to the view. It must run before any presenter
 * call, because the presenter's fields are lateinit.
 */
package pt.sibs.android.mbway.presentation.moremenu.paymentoptions.setoptions

import android.app.Activity
import pt.sibs.android.mbway.core.interactors.menumore.paymentoptions.PaymentOptionsInteractor
import pt.sibs.android.mbway.repositories.gateway.PaymentOptionsGateway

/**
 * Where all objects are instantiated and dependency-injected per module basis.
 */
class PaymentOptionsSetScene(var view: PaymentOptionsSetContract.View) {
    init {
        val presenter = PaymentOptionsSetPresenter()
        val router = PaymentOptionsSetRouter()
        val interactor = PaymentOptionsInteractor()
        val gateway = PaymentOptionsGateway()

        interactor.setGateway(gateway)

        presenter.interactor = interactor
        presenter.view = view
        presenter.router = router
        // baseRouter is this same router, so BasePresenter routing such as goToGenericError acts
        // on this activity.
        presenter.baseRouter = router

        view.presenter = presenter
        // The view must itself be an Activity, or this cast throws ClassCastException.
        router.activity = view as Activity
    }
}

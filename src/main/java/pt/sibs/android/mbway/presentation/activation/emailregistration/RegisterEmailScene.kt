/*
 * Builds and wires the email registration screen for a given view. Presenter, router and
 * interactor are created and linked to each other, and the view must be an Activity or the cast
 * throws.
 */
package pt.sibs.android.mbway.presentation.activation.emailregistration

import android.app.Activity
import pt.sibs.android.mbway.core.interactors.authentication.emailauth.EmailInteractor
import pt.sibs.android.mbway.repositories.gateway.RegisterEmailGateway

class RegisterEmailScene(_view: RegisterEmailContract.View) {

    var view = _view
    init {
        val presenter = RegisterEmailPresenter()
        val router = RegisterEmailRouter()
        val emailInteractor = EmailInteractor()
        view.presenter = presenter
        presenter.view = view
        presenter.router = router
        // The same router object fills both router roles.
        presenter.baseRouter = router
        presenter.emailInteractor = emailInteractor
        router.activity = view as Activity
        emailInteractor.gateway = RegisterEmailGateway()
    }

}

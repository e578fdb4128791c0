package pt.sibs.android.mbway.presentation.authentication.emailconfirmationsuccess

import android.app.Activity

/**
 * This class is responsible for wiring the view to its presenter and router
 */
class EmailConfirmationSuccessScene(var view: EmailConfirmationSuccessContract.View) {

    init {
        val presenter = EmailConfirmationSuccessPresenter()
        val router = EmailConfirmationSuccessRouter()

        this.view.presenter = presenter

        presenter.view = view

        presenter.router = router
        // The view must be an Activity; any other View implementation fails this cast.
        router.activity = view as Activity
    }

}

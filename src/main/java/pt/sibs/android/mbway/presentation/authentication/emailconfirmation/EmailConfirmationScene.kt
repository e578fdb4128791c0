package pt.sibs.android.mbway.presentation.authentication.emailconfirmation

import android.app.Activity
import pt.sibs.android.mbway.core.interactors.authentication.emailauth.EmailInteractor
import pt.sibs.android.mbway.core.interactors.egoi.EgoiInteractor
import pt.sibs.android.mbway.repositories.gateway.RegisterEmailGateway

/**
 * Class that refers to [EmailConfirmationContract]
 *
 * Is used to associate the
 * [EmailConfirmationPresenter],
 * [EmailConfirmationRouter],
 * [EmailInteractor],
 * [EgoiInteractor],
 * [RegisterEmailGateway]
 *
 * to the
 * [EmailConfirmationContract.View]
 *
 * to display the Email Confirmation Feature to the user
 *
 * @property view View - View class for the Email Confirmation Feature
 */
class EmailConfirmationScene(val view: EmailConfirmationContract.View){

    init {
        val presenter = EmailConfirmationPresenter()
        val router = EmailConfirmationRouter()
        val emailInteractor = EmailInteractor()
        val egoiInteractor = EgoiInteractor()

        // The presenter is given to the view before its fields are set. Nothing calls it before
        // this block ends.
        view.presenter = presenter
        presenter.apply {
            this.view = this@EmailConfirmationScene.view
            this.router = router
            this.baseRouter = router
            this.emailInteractor = emailInteractor
            this.egoiInteractor = egoiInteractor
        }
        // The view must be an Activity, or this cast throws ClassCastException.
        router.activity = (view as Activity)
        emailInteractor.gateway = RegisterEmailGateway()
    }
}

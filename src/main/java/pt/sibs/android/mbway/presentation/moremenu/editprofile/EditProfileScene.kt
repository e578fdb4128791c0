/*
 * Building this object wires a new presenter, router and interactor (with its gateway) around the
 * given view, and sets the presenter on the view.
 */
package pt.sibs.android.mbway.presentation.moremenu.editprofile

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.menumore.editprofile.EditProfileInteractor
import pt.sibs.android.mbway.repositories.gateway.EditProfileGateway

class EditProfileScene(var view: EditProfileContract.View) {

    init {
        val presenter = EditProfilePresenter()
        val router = EditProfileRouter()
        val interactor = EditProfileInteractor()

        interactor.setGateway(EditProfileGateway())

        presenter.interactor = interactor
        presenter.view = view
        presenter.router = router
        // The same router also fills the base slot, so shared navigation acts on this activity.
        presenter.baseRouter = router

        view.presenter = presenter

        // The view must really be an Activity; otherwise this cast throws ClassCastException.
        router.activity = view as Activity
    }
}

/*
 * Wires the donation NIF screen by creating an edit-profile interactor with its gateway, a
 * presenter and a router. It links them to the view and binds the router to the view's activity.
 */
package pt.sibs.android.mbway.presentation.donations.addNIF

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.menumore.editprofile.EditProfileInteractor
import pt.sibs.android.mbway.repositories.gateway.EditProfileGateway

class DonationsNifScene(var view: DonationsNifContract.View) {

    init {

        val editProfileInteractor = EditProfileInteractor().apply {
            this.gateway = EditProfileGateway()
        }

        val presenter = DonationsNifPresenter()
        val router = DonationsNifRouter()
        presenter.view = view
        presenter.router = router
        presenter.editProfileInteractor = editProfileInteractor
        view.presenter = presenter
        presenter.baseRouter = router
        // This cast requires the view to be an Activity.
        router.activity = view as Activity
    }
}

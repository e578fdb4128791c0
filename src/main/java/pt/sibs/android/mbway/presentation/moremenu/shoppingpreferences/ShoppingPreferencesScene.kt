/*
 * Extension on the shopping preferences activity that builds its router, an edit-profile
 * interactor with its gateway, and the presenter, then links them all back to this activity.
 */
package pt.sibs.android.mbway.presentation.moremenu.shoppingpreferences

import pt.sibs.android.mbway.core.interactors.menumore.editprofile.EditProfileInteractor
import pt.sibs.android.mbway.mobileui.moremenu.shoppingpreferences.ShoppingPreferencesActivity
import pt.sibs.android.mbway.repositories.gateway.EditProfileGateway

    fun ShoppingPreferencesActivity.createScene() {
        val router = ShoppingPreferencesRouter()
        val interactor = EditProfileInteractor().apply {
            gateway = EditProfileGateway()
        }
        val presenter = ShoppingPreferencesPresenter(this, router, interactor)
        // The same router object is also set as the presenter's base router.
        presenter.baseRouter = router
        this.presenter = presenter
        router.activity = this
    }

/*
 * Passes each success-screen action straight to the router, with no state of its own.
 * activateShare opens shopping preferences, and close calls the router's goBack.
 */
package pt.sibs.android.mbway.presentation.moremenu.editprofile.success

import pt.sibs.android.mbway.presentation.shared.BasePresenter

class EditProfileSuccessPresenter(
    override val view: EditProfileSuccessContract.View,
    override val router: EditProfileSuccessContract.Router
) : BasePresenter(), EditProfileSuccessContract.Presenter {

    override fun close() {
        router.goBack()
    }

    override fun activateShare() {
        router.goToShoppingPreferences()
    }

    override fun goToInit() {
        router.goToInit()
    }
}

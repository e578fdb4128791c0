/*
 * Defines the view, presenter and router roles of the edit-profile success screen; the presenter
 * passes each user action to the router.
 */
package pt.sibs.android.mbway.presentation.moremenu.editprofile.success

import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface EditProfileSuccessContract {
    interface View: BaseViewContract {
        /**
         * Nullable, so the view may exist before a scene assigns its presenter.
         */
        var presenter: Presenter?
    }

    interface Presenter {
        val view: View
        val router: Router

        fun close()
        fun activateShare()
        fun goToInit()
    }

    interface Router {
        fun goToShoppingPreferences()
        fun goToInit()
        fun goBack()
    }
}

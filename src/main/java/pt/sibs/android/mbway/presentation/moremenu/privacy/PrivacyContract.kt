/*
 * Declares the view, presenter and router roles of the privacy settings screen. The presenter asks
 * the view for a PIN, saves the new permission through the interactor, and reports the result back
 * through onPrivacySettingsChanged.
 */
package pt.sibs.android.mbway.presentation.moremenu.privacy

import pt.sibs.android.mbway.core.interactors.menumore.privacy.PrivacyInteractorContract
import pt.sibs.android.mbway.core.presentermodels.privacy.PrivacyResponsePresenterModel
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface PrivacyContract {

    interface View : BaseViewContract {
        var presenter: Presenter
        /**
         * The presenter calls this only after a SUCCESS status, passing the response and the
         * permission it was asked to save.
         */
        fun onPrivacySettingsChanged(response: PrivacyResponsePresenterModel, newPermission: Boolean)
    }

    interface Presenter {
        // Setters
        var router: Router
        var view: View
        var interactor: PrivacyInteractorContract

        // Methods
        fun goToGDPR()
        fun savePrivacySettings(permission: Boolean)
        fun goBack()
    }

    interface Router {
        // Methods
        fun goBack()
        fun goToGDPRActivity()
        fun goToNextScreen()

    }
}

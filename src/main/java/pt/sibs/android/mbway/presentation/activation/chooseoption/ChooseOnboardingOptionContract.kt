/*
 * Declares the view, presenter and router roles of the screen where the user chooses between
 * activating the app and adding a new device. The presenter holds the phone number, alias status
 * and origin feature, and passes them to the router for the PIN step.
 */
package pt.sibs.android.mbway.presentation.activation.chooseoption

import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface ChooseOnboardingOptionContract {
    
    interface View: BaseViewContract {
        var presenter: Presenter?
    }
    
    interface Presenter {
        
        val router: Router
        val view: View
        /**
         * These three values are carried unchanged into goToOnboardingPin, and any of them may be
         * null.
         */
        var phoneNumber: String?
        var aliasStatus: EnumAliasStatus?
        var comingFrom: EnumFeatures?

        fun goToActivation()
        fun goToAddNewDevice()

    }
    
    interface Router {
        
        fun goToOnboardingPin(phoneNumber: String?, aliasStatus: EnumAliasStatus?, comingFrom: EnumFeatures?)
        fun goBack()
    }
}

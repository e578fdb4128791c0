/*
 * Declares the roles of the number activation screen. The presenter takes user actions, talks to
 * NumberActivationInteractor and hands navigation to the router, which has one method per target
 * screen.
 */
package pt.sibs.android.mbway.presentation.activation.numberactivation

import pt.sibs.android.mbway.core.interactors.activation.NumberActivationInteractor
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface NumberValidationContract {
    interface View : BaseViewContract {
        var presenter: Presenter
    }

    interface Presenter {
        var view: View
        var router: Router
        var interactor: NumberActivationInteractor
        fun selectCountry()
        /**
         * Takes only the phone number, while the router's version also needs an alias status,
         * which the presenter must supply.
         */
        fun goToEnrollment(phoneNumber: String)
        fun goToBankTermsAndConditions()
        fun goToAppTermsAndConditions()
        fun requestSearchServiceByAlias(phoneNumber: String, comingFrom: EnumFeatures)
        /**
         * Here aliasStatus is non-null, though the router's goToPin accepts null.
         */
        fun goToPin(phoneNumber: String, aliasStatus: EnumAliasStatus, comingFrom: EnumFeatures)
    }

    interface Router {
        fun goToCountryList()
        fun goToEnrollment(phoneNumber: String, aliasStatus: EnumAliasStatus?)
        fun goToBankTermsAndConditions()
        fun goToAppTermsAndConditions()
        fun goToPin(phoneNumber: String, aliasStatus: EnumAliasStatus?, comingFrom: EnumFeatures)
        fun goToChooseOnboardingOption(phoneNumber: String, aliasStatus: EnumAliasStatus?, comingFrom: EnumFeatures)
    }
}

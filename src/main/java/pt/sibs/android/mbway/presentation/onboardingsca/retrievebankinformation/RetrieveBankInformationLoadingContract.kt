/*
 * Defines the roles for the screen shown after bank information is retrieved. The view holds its
 * presenter. The presenter carries the onboarding state (alias status, phone number, origin
 * feature, token) and handles success, restart and cancel. The router performs the two exits.
 */
package pt.sibs.android.mbway.presentation.onboardingsca.retrievebankinformation

import pt.sibs.android.mbway.core.interactors.onboardingsca.OnboardingWithScaInteractor
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface RetrieveBankInformationLoadingContract {
    interface View : BaseViewContract {
        var presenter: Presenter?
    }

    interface Presenter {
        var view: View?
        var router: Router?
        var interactor: OnboardingWithScaInteractor
        var aliasStatus: EnumAliasStatus?
        var phoneNumber: String
        var comingFrom: EnumFeatures?
        var token: String?
        fun proceedAfterSuccess()
        fun restartApp()
        fun onCancel()
    }

    interface Router {
        fun proceedToPinCreation(phoneNumber: String, aliasStatus: EnumAliasStatus?, comingFrom: EnumFeatures?, token: String?)
        fun proceedAfterAddCard()
    }
}

/*
 * Defines the view, router and presenter for the PIN step of onboarding. The view and presenter
 * reference each other, and the presenter drives the router. The presenter carries aliasStatus and
 * comingFrom as settable state that its navigation reads.
 */
package pt.sibs.android.mbway.presentation.activation.smartonboarding

import pt.sibs.android.mbway.core.interactors.activation.NumberActivationInteractor
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface OnboardingPinContract {
    interface View: BaseViewContract {
        var presenter: Presenter
    }
    interface Router {
        fun goToRequestPermissions()

        /**
         * comingFrom is non-null here, unlike the add-device tutorial route, so a default has to
         * be chosen before this is called.
         */
        fun goToConfirmation(phoneNumber: String, pin: String?, aliasStatus: EnumAliasStatus?, comingFrom: EnumFeatures)

        fun goToEnrolmentTutorial()

        fun goToAddNewDeviceTutorial(phoneNumber: String?, pin: String?, aliasStatus: EnumAliasStatus?, comingFrom: EnumFeatures?)
    }

    interface Presenter {
        var view: View
        var router: Router
        var interactor: NumberActivationInteractor
        var aliasStatus: EnumAliasStatus?
        var comingFrom: EnumFeatures?

        fun goToRequestPermissions()

        /**
         * Routing depends on the presenter's comingFrom, so that value should be set before this
         * is called.
         */
        fun proceed(phoneNumber: String, pin: String)

        fun goToEnrolmentTutorial()
    }
}

/*
 * Chooses where the user goes after entering a PIN. The choice is based only on the comingFrom
 * value set on the presenter. aliasStatus and comingFrom start as null and are passed to the
 * router unchanged, except that a null comingFrom is replaced when going to confirmation.
 */
package pt.sibs.android.mbway.presentation.activation.smartonboarding

import pt.sibs.android.mbway.core.interactors.activation.NumberActivationInteractor
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class OnboardingPinPresenter: BasePresenter(), OnboardingPinContract.Presenter {

    override lateinit var view: OnboardingPinContract.View
    override lateinit var router: OnboardingPinContract.Router
    override lateinit var interactor: NumberActivationInteractor
    override var aliasStatus: EnumAliasStatus? = null
    override var comingFrom: EnumFeatures? = null

    override fun goToRequestPermissions() {
        router.goToRequestPermissions()
    }

    override fun proceed(phoneNumber: String, pin: String) {
        // Example: comingFrom ADD_NEW_DEVICE goes to the tutorial. Null or any other value goes to
        // confirmation, and null becomes ACTIVATION to fit the router's non-null parameter.
        if (comingFrom == EnumFeatures.ADD_NEW_DEVICE) router.goToAddNewDeviceTutorial(phoneNumber, pin, aliasStatus, comingFrom)
        else router.goToConfirmation(phoneNumber, pin, aliasStatus, comingFrom ?: EnumFeatures.ACTIVATION)
    }

    override fun goToEnrolmentTutorial() {
        router.goToEnrolmentTutorial()
    }

}

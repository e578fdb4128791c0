/*
 * Looks up how a phone number is registered and sends the user either to enrollment or to the
 * onboarding-choice screen. requestSearchServiceByAlias shows a loading state and hands the number
 * to the interactor. The interactor's callback stops loading and lets processGenericStatusCode
 * handle shared statuses first. Only after that does it pick a route from the status code. The
 * alias status from a successful lookup is kept on the presenter, so a later goToEnrollment call
 * reuses it. The other methods pass straight through to the router.
 */
package pt.sibs.android.mbway.presentation.activation.numberactivation

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.activation.NumberActivationInteractor
import pt.sibs.android.mbway.core.presentermodels.phonenumbervalidation.NumberValidationRequestPresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class NumberValidationPresenter: BasePresenter(), NumberValidationContract.Presenter {

    override lateinit var view: NumberValidationContract.View
    override lateinit var interactor: NumberActivationInteractor
    override lateinit var router: NumberValidationContract.Router

    /**
     * Stays null until a lookup succeeds, and goToEnrollment forwards it whether it is set or not.
     */
    var aliasStatus: EnumAliasStatus? = null

    override fun selectCountry() {
        router.goToCountryList()
    }

    override fun requestSearchServiceByAlias(phoneNumber: String, comingFrom: EnumFeatures) {
        view.startLoading()
        interactor.searchServiceByAlias(NumberValidationRequestPresenterModel(phoneNumber = phoneNumber)){
            view.stopLoading()
            // A true result means the response was already handled as a common status, so the
            // routing below is skipped.
            if (!processGenericStatusCode(it, view = view)) {
                when (it.statusCode) {
                    StatusCode.SUCCESS -> {
                        val aliasStatusStr = it.aliasStatus
                        // A null alias status from the response is turned into an empty string
                        // before the lookup, so the mapping function never gets null.
                        aliasStatus = EnumAliasStatus.getEnumAliasStatusByCode(aliasStatusStr.orEmpty())
                        // Only ENROLMENT goes straight to enrollment; any other result, including
                        // a null from the lookup, goes to the choice screen along with comingFrom.
                        if (aliasStatus == EnumAliasStatus.ENROLMENT) router.goToEnrollment(phoneNumber, EnumAliasStatus.ENROLMENT)
                        else router.goToChooseOnboardingOption(phoneNumber, aliasStatus, comingFrom)
                    }
                    // INVALID_DEVICE uses the red error screen with the default close action,
                    // while every other non-success status uses the generic error screen.
                    StatusCode.INVALID_DEVICE -> baseRouter.goToGenericErrorRed(it, EnumCloseAction.DEFAULT)
                    else -> baseRouter.goToGenericError(it)
                }
            }
        }
    }

    /**
     * If no lookup has succeeded yet, the router receives a null alias status.
     */
    override fun goToEnrollment(phoneNumber: String) {
        router.goToEnrollment(phoneNumber, aliasStatus)
    }

    override fun goToPin(phoneNumber: String, aliasStatus: EnumAliasStatus, comingFrom: EnumFeatures) {
        router.goToPin(phoneNumber, aliasStatus, comingFrom)
    }

    override fun goToAppTermsAndConditions() {
        router.goToAppTermsAndConditions()
    }

    override fun goToBankTermsAndConditions() {
        router.goToBankTermsAndConditions()
    }
}

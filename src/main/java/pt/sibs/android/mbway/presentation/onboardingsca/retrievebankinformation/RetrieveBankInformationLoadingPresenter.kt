/*
 * Decides where the user goes once bank information is retrieved. During enrollment it passes the
 * onboarding state to the router for PIN creation. Otherwise it asks the view for the PIN, sends
 * it with the token to the interactor to create a bank instrument, and routes on the returned
 * status code. The scene and the caller set the fields before proceedAfterSuccess or onCancel
 * runs, and reading interactor before it is assigned throws.
 */
package pt.sibs.android.mbway.presentation.onboardingsca.retrievebankinformation

import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.onboardingsca.OnboardingWithScaInteractor
import pt.sibs.android.mbway.core.presentermodels.onboardingsca.CreateBankInstrumentPresenterRequest
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class RetrieveBankInformationLoadingPresenter : BasePresenter(), RetrieveBankInformationLoadingContract.Presenter {
    override var view: RetrieveBankInformationLoadingContract.View? = null
    override var router: RetrieveBankInformationLoadingContract.Router? = null
    override lateinit var interactor: OnboardingWithScaInteractor
    override var aliasStatus: EnumAliasStatus? = null
    override var phoneNumber: String = ""
    override var comingFrom: EnumFeatures? = null
    override var token: String? = null

    override fun proceedAfterSuccess() {
        // Enrollment skips card creation here, because the PIN is set on the CreatePinActivity
        // screen the router opens next.
        if (comingFrom == EnumFeatures.ENROLLMENT) {
            router?.proceedToPinCreation(phoneNumber, aliasStatus, comingFrom, token)
        } else {
            view.let {
                // If the view is null no PIN is requested, and a blank PIN ends the flow before
                // loading is shown.
                it?.requestPin(silent = false, savePin = false) { pin, firstFlag, secondFlag ->
                    if (pin.isNotBlank()) {
                        view?.startLoading()
                        interactor.createBankInstrument(
                            CreateBankInstrumentPresenterRequest(
                                token ?: "",
                                pin,
                                firstFlag,
                                secondFlag
                            )
                        ) {
                            // When processGenericStatusCode returns true, the screen only goes
                            // back, and the stopLoading call below is not reached.
                            if (!processGenericStatusCode(it, view = view)) {
                                when (it.statusCode) {
                                    StatusCode.SUCCESS -> {
                                        // Callers from the no-cards carousel or from payment
                                        // details go to the main screen with a sync; any other
                                        // origin finishes with RESULT_OK through the router.
                                        if (comingFrom in listOf(
                                                EnumFeatures.CARD_CAROUSEL_DEACTIVATED_BY_NO_CARDS,
                                                EnumFeatures.PAYMENT_DETAILS
                                            )
                                        ) {
                                            baseRouter.goToMainWithSync()
                                        } else {
                                            router?.proceedAfterAddCard()
                                        }
                                        // After routing, the card's idc is saved asynchronously
                                        // under the card pager key and an add-card event is
                                        // logged.
                                        SDKUtils.saveStringAsync(
                                            EnumSDKParameters.KEY_APP_CARD_PAGER_IDC,
                                            it.idc
                                        )
                                        MBWayAnalyticsControl.logEvent(
                                            MBWayAnalyticsControl.Type.ALL,
                                            MBWayAnalyticsEvent.ADD_CARD
                                        )
                                    }
                                    // These four limit and existing-card statuses show the generic
                                    // error with a close action that goes to the main screen and
                                    // syncs, and they do not go back.
                                    StatusCode.STATUS_MAX_CARD_LIMIT,
                                    StatusCode.STATUS_MISSING_INTERFACE_WITH_BANK,
                                    StatusCode.STATUS_CANNOT_ASSOCIATE_CARD_MAX_LIMIT,
                                    StatusCode.STATUS_CARD_ALREADY_EXISTS -> {
                                        baseRouter.goToGenericError(
                                            it,
                                            EnumCloseAction.GO_TO_MAIN_AND_SYNC
                                        )
                                    }
                                    else -> {
                                        // Any other status shows the default generic error and
                                        // also pops this screen.
                                        baseRouter.goToGenericError(it)
                                        baseRouter.goBack()
                                    }
                                }
                                view?.stopLoading()
                            } else {
                                baseRouter.goBack()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun restartApp() {
        baseRouter.reenterApp()
    }

    override fun onCancel() {
        // Cancelling during enrollment restarts the app, while other origins go back one screen.
        if (comingFrom == EnumFeatures.ENROLLMENT) {
            restartApp()
        } else {
            baseRouter.goBack()
        }
    }
}

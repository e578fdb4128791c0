/*
 * Drives the main screen: it turns bottom-navigation choices into router calls, reacts to the
 * stored SDK status code by resetting, cancelling or showing error screens, and passes NFC,
 * update, news and pending-operation checks to interactors and shared utilities. The view, router
 * and the three interactors are lateinit and must be assigned before any method that uses them
 * runs. sdkResponse is read by navigate, processError and verifyPendingNews, so whoever replaces
 * it decides the home-tab gating, the error route and whether news opens. canShowFragment gates
 * whether the home screen may be attached.
 */
package pt.sibs.android.mbway.presentation.mainscreen

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import org.jetbrains.anko.doAsync
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.mainscreen.MainScreenInteractorContract
import pt.sibs.android.mbway.core.interactors.news.NewsInteractor
import pt.sibs.android.mbway.core.interactors.payments.PaymentInteractor
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.utils.pendingOperationsQuantity
import pt.sibs.android.mbway.core.shared.utils.showPendingOperationsSnackbar
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServicesControl
import pt.sibs.android.mbway.mobileui.shared.BottomNavigation
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.presentation.shared.pendingoperations.PendingOperation
import pt.sibs.android.mbway.presentation.shared.pendingoperations.PendingOperationUtils
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * baseRouter, used for the app-wide reset and error routes in processError, comes from
 * BasePresenter, not from the router property.
 */
class MainScreenPresenter : BasePresenter(), MainScreenContract.Presenter {

    override lateinit var view: MainScreenContract.View

    override lateinit var router: MainScreenContract.Router

    override lateinit var mainScreenInteractor: MainScreenInteractorContract

    override lateinit var newsInteractor: NewsInteractor

    override lateinit var paymentsInteractor: PaymentInteractor

    override var comingFromShortcut: Boolean = false

    override lateinit var sdkResponse: BaseSDKResponse

    /**
     * Synchronized accessors make a write on one thread visible to a read on another, since
     * showHomeScreen may run from the asynchronous card lookup's callback.
     */
    override var canShowFragment: Boolean = true
        @Synchronized get() = field
        @Synchronized set(value) {
            field = value
        }

    /**
     * Starting at SUCCESS means navigate skips the no-cards-in-service branch and processError
     * does nothing until a real response is assigned.
     */
    init {
        sdkResponse = BaseSDKResponse().apply {
            this.statusCode = StatusCode.SUCCESS
        }
    }

    override fun navigate(item: BottomNavigation.EnumBottomItems, frame: ViewGroup, newSyncCards: Boolean) {

        // The loading indicator is stopped before branching, so it is cleared for every tab,
        // including the HOME path that waits on an async card lookup.
        view.stopLoading()

        when (item) {
            BottomNavigation.EnumBottomItems.HOME -> {
                // Checks run in order: a service deactivated for lack of cards wins even when
                // newSyncCards is true; newSyncCards skips the card lookup; otherwise cards are
                // fetched asynchronously and an empty list routes to the no-cards-from-SDK error.
                when {
                    sdkResponse.statusCode == StatusCode.SERVICE_DEACTIVATED_BY_NO_CARDS -> {
                        goToErrorNoCardsInService(frame)
                    }
                    newSyncCards -> {
                        showHomeScreen(frame)
                    }
                    else -> CardsWrapperUtil.getCardsForHomePagerAsync {
                        when {
                            it.isEmpty() -> {
                                goToErrorNoCardsFromSDK(frame)
                            }
                            else -> {
                                showHomeScreen(frame)
                            }
                        }
                    }
                }
            }
            BottomNavigation.EnumBottomItems.ACTIVITIES -> {
                router.showActivities(frame)
            }
            BottomNavigation.EnumBottomItems.CHALLENGE -> {
                processGoToChallenge(frame)
            }
            BottomNavigation.EnumBottomItems.MORE -> {
                router.showMore(frame)
            }
        }
    }

    /**
     * Because of short-circuiting, showCardsMosaics is only attempted when canShowFragment is
     * true; if either is false the view is told through onHomeNotShown.
     */
    private fun showHomeScreen(frame: ViewGroup) {
        if (canShowFragment && router.showCardsMosaics(frame)) {
            // The flag is read and then cleared inside the doAsync block, so the onboarding
            // snackbar is shown once and later home visits skip it.
            doAsync {
                if (SDKUtils.getBoolean(EnumSDKParameters.SHOW_CAN_USE_MBWAY_SNACKBAR, false)) {
                    view.showOnboardingSuccessSnackBar()
                    SDKUtils.saveBoolean(EnumSDKParameters.SHOW_CAN_USE_MBWAY_SNACKBAR, false)
                }
            }
        } else {
            view.onHomeNotShown()
        }
    }

    /**
     * Tapping the challenge tab opens the challenge only for enrolled users; everyone else is sent
     * to enrolment instead.
     */
    private fun processGoToChallenge(frame: ViewGroup) {
        if(mainScreenInteractor.isMBChallengeEnrolled()) {
            router.showChallenge(frame)
        } else {
            router.goToMbChallengeEnrollment()
        }
    }

    /**
     * Every pending operation targeted at the main activity is removed after being visited, but
     * only SMS popup operations are shown, so any other kind is dropped here; a null list does
     * nothing.
     */
    override fun verifyPendingOperations(){
        PendingOperationUtils.getPendingOperations(PendingOperation.Target.MAIN_ACTIVITY)?.forEach {
            if (it is PendingOperation.PopUpSMSPendingOperation) {
                view.showPopupSMSBillSplit(it.data)
            }
            PendingOperationUtils.removePendingOperation(it)
        }
    }

    override fun inviteBySMS(contacts: List<Contact>) {
        router.goToSMSInvite(contacts)
    }

    override fun requestAppUpdate() {
        router.sendUserToGooglePlayStore()
    }

    override fun checkSupportNFC(context: Context): Boolean {
        return paymentsInteractor.checkNFSupported()
    }

    override fun checkDefaultForPayments(context: Context): Boolean {
        // The requested flag is saved before the check, so it is recorded even when the app turns
        // out not to be the default.
        SDKUtils.saveBoolean(EnumSDKParameters.DEFAULT_FOR_PAYMENTS_REQUESTED, true)
        return paymentsInteractor.checkIsHCEDefault(context)
    }

    override fun setNFCDefault(context: Context) {
        paymentsInteractor.setHCEDefault(context)
    }

    override fun checkAppVersionAlertMessage() {
        val message = mainScreenInteractor.checkAppVersionAlertMessage()
        if (message.showMessage) {
            view.showAppNewVersionOptionalWarning(message)
        }
    }

    /**
     * Most fatal codes reset the app; SERVICE_CANCELLED cancels it, several codes show a generic
     * or red error that closes to the splash, inactivity suspensions use resetAppRegularError, and
     * codes not listed, SUCCESS included, do nothing.
     */
    override fun processError() {
        when (sdkResponse.statusCode) {
            StatusCode.SERVICE_BLOCKED_FRAUD -> {
                baseRouter.resetApp(sdkResponse)
            }
            StatusCode.APP_VERSION_UNSUPORTED -> {
                view.showAppNewVersionWarning()
            }
            StatusCode.IDA_NOT_FOUND -> {
                baseRouter.resetApp(sdkResponse)
            }
            StatusCode.INVALID_TDA -> {
                baseRouter.resetApp(sdkResponse)
            }
            StatusCode.APP_REMOVED -> {
                baseRouter.resetApp(sdkResponse)
            }
            StatusCode.INVALID_APPLICATION_STATE -> {
                baseRouter.resetApp(sdkResponse)
            }
            StatusCode.SERVICE_CANCELLED -> {
                baseRouter.cancelApp(sdkResponse)
            }
            StatusCode.SERVICE_BLOCKED_BY_WRONG_CODAUT -> {
                baseRouter.resetApp(sdkResponse)
            }
            StatusCode.SERVICE_REMOVED_WITHOUT_CARDS_MORE_THAN_6_MONTHS -> {
                baseRouter.resetApp(sdkResponse)
            }
            StatusCode.APP_NOT_REGISTERED -> {
                // The shared sdkResponse is overwritten with a locker icon and localized texts
                // before the reset, so the object keeps these values afterwards.
                sdkResponse.icon = EnumIcons.LOCKER_WHITE.iconID
                sdkResponse.statusMessage = baseRouter.activity.getString(R.string.sdkAppNotRegisteredErrorMessage)
                sdkResponse.title = baseRouter.activity.getString(R.string.sdkAppNotRegisteredErrorTitle)
                sdkResponse.actionText = baseRouter.activity.getString(R.string.sdkAppNotRegisteredErrorButtonText)
                baseRouter.resetApp(sdkResponse)
            }
            StatusCode.SERVICE_REMOVED_BY_WRONG_CODAUTS -> {
                baseRouter.goToGenericError(sdkResponse, EnumCloseAction.GO_TO_SPLASH)
            }
            StatusCode.APP_DEACTIVATED -> {
                baseRouter.goToGenericError(sdkResponse, EnumCloseAction.GO_TO_SPLASH)
            }
            StatusCode.BLOCKED_NEEDING_REGISTRATION_ALIAS -> {
                // Unlike the other generic errors, this one closes to the alias-modification flow
                // rather than the splash.
                baseRouter.goToGenericError(sdkResponse, EnumCloseAction.GO_TO_MODIFY_REGISTRATION_ALIAS, null, null, null, false)
            }
            StatusCode.SERVICE_SUSPENDED_FRAUD -> {
                baseRouter.goToGenericErrorRed(sdkResponse, EnumCloseAction.GO_TO_SPLASH)
            }
            StatusCode.SERVICE_SUSPENDED_BY_WRONG_CODAUTS -> {
                baseRouter.goToGenericErrorRed(sdkResponse, EnumCloseAction.GO_TO_SPLASH)
            }
            StatusCode.INVALID_SERVICE_STATE -> {
                baseRouter.goToGenericError(sdkResponse)
            }
            StatusCode.SUSPENDED_BY_INACTIVITY -> {
                baseRouter.resetAppRegularError(sdkResponse)
            }
            StatusCode.SUSPENDED_BY_INACTIVITY_OVER_235_DAYS -> {
                baseRouter.resetAppRegularError(sdkResponse)
            }
            StatusCode.WITHOUT_CONNECTIVITY -> {
                baseRouter.showPopUpNoInternet()
            }
            else -> {
                //Nothing to do here
            }
        }
    }

    override fun goToBiometricSettings() {
        router.goToBiometricSettings()
    }

    override fun goToShoppingPreferences() {
        router.goToShoppingPreferences()
    }

    override fun verifyPendingNews() {
        // News opens only when the screen was not reached from a shortcut and the status is
        // successful. Any other case clears comingFromShortcut, so for example a shortcut launch
        // skips news on the first call, and a later call with SUCCESS status may open it.
        if (!comingFromShortcut && StatusCode.isSuccessful(sdkResponse.statusCode)) {
            if (newsInteractor.isNewsPending) {
                router.goToNews()
            }
        } else {
            comingFromShortcut = false
        }
    }

    override fun goToErrorNoCardsFromSDK(frame: ViewGroup) {
        router.showErrorNoCardsFromSdk(frame)
    }

    override fun goToErrorNoCardsInService(frame: ViewGroup) {
        router.showErrorNoCardsInService(frame)
    }

    override fun goToPendingActivities() {
        router.goToPendingActivities()
    }

    override fun checkPendingOperations() {
        // The pending-operations snackbar is held back while the lock code should be shown; the
        // count shown comes from pendingOperationsQuantity.
        if (!view.shouldShowLockCode() && showPendingOperationsSnackbar) {
            view.showPendingOperationsSnackBar(pendingOperationsQuantity)
        }
    }

    override fun checkForInAppUpdate(context: Activity) {
        // The lambda shows the in-app update prompt whenever the default mobile service calls it
        // back; this presenter does not decide when that happens.
        MobileServicesControl.defaultMobileService.checkForInAppUpdate(context){
            view.showInAppUpdatePrompt()
        }
    }

    override fun installInAppUpdate(context: Activity) {
        MobileServicesControl.defaultMobileService.installInAppUpdate(context)
    }

    /**
     * Uses the same enrolment check that processGoToChallenge relies on for the challenge tab.
     */
    override fun isEnrolledInMBChallenge(): Boolean = mainScreenInteractor.isMBChallengeEnrolled()

}

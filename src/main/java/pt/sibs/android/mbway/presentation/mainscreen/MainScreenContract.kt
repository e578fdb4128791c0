package pt.sibs.android.mbway.presentation.mainscreen

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import pt.sibs.android.mbway.core.entities.AlertMessage
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.interactors.mainscreen.MainScreenInteractorContract
import pt.sibs.android.mbway.core.interactors.news.NewsInteractor
import pt.sibs.android.mbway.core.interactors.payments.PaymentInteractor
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.shared.BottomNavigation
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * This groups the main screen's presenter, router and view contracts. The presenter drives
 * navigation through its router, and the presenter and view refer to each other.
 */
interface MainScreenContract {

    /**
     * Defines the MainScreen presenter behavior
     */
    interface Presenter {
        /**
         * processError inspects this response to choose which UI is shown when an error occurs.
         */
        var sdkResponse: BaseSDKResponse
        /**
         * This property and View.presenter form a two-way link, so both ends must be assigned
         * before either side calls the other.
         */
        var view: View
        var router: Router
        var mainScreenInteractor: MainScreenInteractorContract
        var newsInteractor: NewsInteractor
        var paymentsInteractor: PaymentInteractor

        /**
         * Flag that states if the main screen has been shown
         *
         * - true if main screen has been shown
         * - false if main screen has not been shown
         *
         */
        var canShowFragment: Boolean

        /**
         * The method handles an error.
         *
         * Whenever the Main Activity with the [sdkResponse] returns an error it is parsed in order to
         * choose the correct UI to be shown.
         *
         */
        fun processError()

        /**
         * The method navigates to the different scenes in the main activity.
         *
         * Whenever a [BottomNavigationView.OnNavigationItemSelectedListener] is successfully triggered this method's implementaiton
         * will be responsible to navigate to the different scenes: Home scene, Cards scene, Shop scene, Challenge/Info scene and lastly,
         * the More scene.
         *
         * @param item the bottom item that was selected.
         * @param frame the [ViewGroup] where the scenes are presented.
         * @param newSyncCards whether the cards should be requested.
         */
        fun navigate(item: BottomNavigation.EnumBottomItems, frame: ViewGroup, newSyncCards: Boolean = false)

        /**
         * The method navigates to the Cards Scene in the onboarding flow.
         *
         * @param frame the [ViewGroup] where the scenes are presented.
         */
        fun goToErrorNoCardsFromSDK(frame: ViewGroup)


        /**
         * The method navigates to the Cards Scene in case there are cards in the app but none are bound in the service.
         *
         * @param frame the [ViewGroup] where the scenes are presented.
         */
        fun goToErrorNoCardsInService(frame: ViewGroup)

        /**
         * The method checks if IsDefaultForPayments defined & checks if NFC is supported.
         *
         * @return true if IsDefaultForPayments defined, false otherwise.
         */
        fun checkDefaultForPayments(context: Context): Boolean

        /**
         * The method checks NFC support on the device.
         *
         * @return true if NFC is supported, false otherwise.
         */
        fun checkSupportNFC(context: Context): Boolean

        fun setNFCDefault(context: Context)

        fun goToShoppingPreferences()

        fun goToBiometricSettings()

        /**
         * The method requests the to invite friends by sms.
         *
         */
        fun inviteBySMS(contacts: List<Contact>)

        /**
         * Checks for pending news and shows alert badge
         */
        fun verifyPendingNews()

        /**
         * Checks for pending operations and shows alert badge
         */
        fun verifyPendingOperations()

        fun checkAppVersionAlertMessage()

        fun checkPendingOperations()

        /**
         * Both in-app update calls take an Activity, whereas the NFC and payment checks only need
         * a Context.
         */
        fun installInAppUpdate(context: Activity)

        fun goToPendingActivities()

        /**
         * Checks for enrollment in MB Challenge
         *
         * @return true if user is enrolled in MB challenge, false otherwise.
         */
        fun isEnrolledInMBChallenge(): Boolean


        /**
         * Checks for in app update
         */
        fun checkForInAppUpdate(context: Activity)

        /**
         * Requests a in app update
         */
        fun requestAppUpdate()

        /**
         * Flag that indicates whether this fragment was accessed due to the click on homescreen shortcut.
         */
        var comingFromShortcut: Boolean
    }

    /**
     * Defines the MainScreen router behavior
     */
    interface Router {

        fun showActivities(frame: ViewGroup)

        fun showChallenge(frame: ViewGroup)

        /**
         * Unlike the other show methods, this one returns a Boolean result to its caller.
         */
        fun showCardsMosaics(frame: ViewGroup) : Boolean

        /**
         * This is the router side of goToErrorNoCardsFromSDK, the onboarding case where no cards
         * come from the SDK.
         */
        fun showErrorNoCardsFromSdk(frame: ViewGroup)

        /**
         * This is the router side of goToErrorNoCardsInService, used when the app has cards but
         * none are bound in the service.
         */
        fun showErrorNoCardsInService(frame: ViewGroup)

        fun showMore(frame: ViewGroup)

        fun goToShoppingPreferences()

        fun goToBiometricSettings()

        /**
         * Navigates to the sms friends invitation
         */
        fun goToSMSInvite(contacts: List<Contact>)

        /**
         * Navigates to the news hub
         */
        fun goToNews()

        /**
         * Navigates to the SDK MB Challenge screen
         */
        fun goToMbChallengeEnrollment()

        fun goToPendingActivities()

        fun sendUserToGooglePlayStore()

    }

    /**
     * Defines the MainScreen view behavior
     */
    interface View : BaseViewContract {

        /**
         * The implementing view holds its presenter here, and the presenter reaches the view back
         * through Presenter.view.
         */
        var presenter: Presenter

        /**
         * This takes only the bottom item, while the presenter's navigate also needs the frame and
         * a card sync flag that defaults to false. Cards are therefore not requested unless a
         * caller asks for it.
         */
        fun navigate(item: BottomNavigation.EnumBottomItems)

        /**
         * Requests the user to biometric authentication once. It will only execute when the user is enrolled and it's not disabled.
         *
         */
        fun showPopupBiometric()

        /**
         * Requests the user permission to send SMS to their contacts. It will prompt the user with the list of contacts filtered
         * on their own so they will only have to confirm or deny the action.
         *
         * @param contacts list of contacts that will be send in the SMS ordered by name, which will be used to create the phone content
         */
        fun showPopupSMSBillSplit(contacts: List<Contact>?)

        fun onHomeNotShown()

        fun showOnboardingSuccessSnackBar()

        fun showAppNewVersionWarning()

        fun shouldShowLockCode(): Boolean

        fun showAppNewVersionOptionalWarning(alertMessage: AlertMessage)

        fun showPendingOperationsSnackBar(pendingOperationQuantity: Int)

        fun showInAppUpdatePrompt()
    }
}

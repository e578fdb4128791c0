/*
 * Defines how the SMS-confirmation screen's presenter, view and router talk to each other. The
 * presenter holds the screen's entry data, such as phone number, PIN, card details, alias status
 * and origin feature, plus the interactors the scene assigns to it. It drives code requests, SMS
 * retrieval and OTP extraction. The view shows outcomes such as failure, a received code or a
 * new-code snackbar, and the router performs the navigation the presenter chooses.
 */
package pt.sibs.android.mbway.presentation.authentication.autosmsauth

import android.app.Activity
import android.content.Context

import pt.sibs.android.mbway.core.interactors.activation.NumberActivationInteractor
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractorContract
import pt.sibs.android.mbway.core.interactors.authentication.smsauth.SMSConfirmInteractorContract
import pt.sibs.android.mbway.core.interactors.egoi.EgoiInteractor
import pt.sibs.android.mbway.core.interactors.numberenrolment.NumberEnrolmentInteractor
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface AutoSMSConfirmationContract {

    interface Presenter {

        var view: View?

        var router: Router?

        var confirmSMSInteractor: SMSConfirmInteractorContract?

        var cardNumber: String?

        var expirationDate: String?

        var aliasStatus: EnumAliasStatus?

        var operationPlayerCode: String?

        var phoneNumber: String

        /**
         * phoneNumber and pin are non-null, unlike the other entry fields, so implementations must
         * give them an initial value.
         */
        var pin: String

        var comingFrom: EnumFeatures?

        var hasBankToken: Boolean

        var requestSMSActivationInteractor: NumberActivationInteractor?

        var numberEnrolmentInteractor: NumberEnrolmentInteractor?

        var activityInteractor: ActivityDetailsInteractorContract?

        var egoiInteractor: EgoiInteractor?

        fun requestConfirmation(codAct: String)

        /**
         * The same flag reaches View.showNewCodeSnackBar, so the view can tell a first request
         * from a resend.
         */
        fun requestNewCode(isFirstCodeRequest: Boolean)

        fun canStartSmsRetriever(context: Context): Boolean

        fun startSMSRetrieverTask(context: Activity, requestSMS: Boolean = true)

        fun smsRetrieverTimeout()

        fun extractOtpFromMessage(message: String)

        fun onDestroy(context: Context)

        fun getOperationDetails(operationCode: String)

        /**
         * Mirrors the Router method of the same name, because the view holds only the presenter
         * and has no router reference.
         */
        fun goToMobileServiceUnavailableError()

        fun goToAppFaq()
    }

    interface View: BaseViewContract {

        /**
         * Nullable so the activity can exist before createScene assigns its presenter.
         */
        var presenter: Presenter?

        var mAliasName: String?

        fun smsConfirmationFailed()

        fun activityDetailsResponded()

        fun onActivationCodeReceived(activationCode: String)

        fun allowManualInput()

        fun showNewCodeSnackBar(isFirstCodeRequest: Boolean)
    }

    interface Router {

        /**
         * Both arguments may be null; AutoSMSConfirmationRouter adds them to the splash intent as
         * given.
         */
        fun goToSplashScreen(pin: String?, comingFrom: EnumFeatures?)

        /**
         * In AutoSMSConfirmationRouter, true returns RESULT_OK to the caller and false returns
         * RESULT_CANCELED.
         */
        fun finish(isStateChanged: Boolean)

        fun goToSplash()

        fun goToEmailConfirmation(email: String, operationPlayerCode: String)

        fun goToMobileServiceUnavailableError()

        fun goToAppFaq()
    }
}

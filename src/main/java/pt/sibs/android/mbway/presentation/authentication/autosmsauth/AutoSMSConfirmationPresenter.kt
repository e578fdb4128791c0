/*
 * Drives the screen that confirms a phone number with an SMS code during activation, enrolment or
 * an alias change. It starts the platform SMS retriever and, once that is listening, can ask the
 * backend to send a code; comingFrom and hasBankToken decide which request is sent. When a message
 * arrives, extractOtpFromMessage pulls out the code and hands it to the view, and
 * requestConfirmation sends it with phoneNumber and pin, after which the response leads to the
 * splash screen, disambiguation, an app reset or an error. The view, router and most interactors
 * are nullable and set from outside, so calls on them are skipped while unset. isSmsRetrieverOn
 * keeps the retriever from being started twice.
 */
package pt.sibs.android.mbway.presentation.authentication.autosmsauth

import android.app.Activity
import android.content.Context

import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.gatewaymodels.egoi.EgoiSubscriberRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.egoi.EgoiSubscriberType
import pt.sibs.android.mbway.core.interactors.activation.NumberActivationInteractor
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractorContract
import pt.sibs.android.mbway.core.interactors.authentication.smsauth.SMSConfirmInteractorContract
import pt.sibs.android.mbway.core.interactors.egoi.EgoiInteractor
import pt.sibs.android.mbway.core.interactors.numberenrolment.NumberEnrolmentInteractor
import pt.sibs.android.mbway.core.presentermodels.activation.NumberActivationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.numberenrolment.BankAuthRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.numberenrolment.NumberEnrolmentRequestPresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumAliasTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServiceContract
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServicesControl
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.gateway.ActivationGateway
import pt.sibs.android.mbway.repositories.sdk.models.smsauth.SMSConfirmationRequestPresenterModel
import pt.sibs.android.mbway.repositories.sdk.models.smsauth.SMSConfirmationResponsePresenterModel

class AutoSMSConfirmationPresenter : BasePresenter(), AutoSMSConfirmationContract.Presenter {

    override var view: AutoSMSConfirmationContract.View? = null

    override var router: AutoSMSConfirmationContract.Router? = null

    override var confirmSMSInteractor: SMSConfirmInteractorContract? = null

    override var requestSMSActivationInteractor: NumberActivationInteractor? = null

    override var numberEnrolmentInteractor: NumberEnrolmentInteractor? = null

    override var egoiInteractor: EgoiInteractor? = null

    override var activityInteractor: ActivityDetailsInteractorContract?  = null

    /**
     * Built in init with its own ActivationGateway and used only for alias modification, apart
     * from the settable requestSMSActivationInteractor.
     */
    private val numberActivationInteractor: NumberActivationInteractor

    private val defaultMobileService : MobileServiceContract

    /**
     * Set true only in the retriever's success callback and cleared on failure, on timeout or once
     * a message is parsed; while it is true, startSMSRetrieverTask returns at once.
     */
    private var isSmsRetrieverOn = false

    /**
     * Sent with pin in every code and confirmation request; getOperationDetails may replace it
     * with the alias returned by activity details.
     */
    override var phoneNumber: String = ""

    override var pin: String = ""

    override var comingFrom: EnumFeatures? = null

    override var cardNumber: String? = null

    override var expirationDate: String? = null

    override var aliasStatus: EnumAliasStatus? = null

    override var operationPlayerCode: String? = null

    /**
     * When true, requestNewCode always takes the bank API path, and the automatic first request in
     * activation or enrolment is skipped.
     */
    override var hasBankToken = false

    init {
        val activationGateway = ActivationGateway()
        val localInteractor = NumberActivationInteractor()
        localInteractor.setGateway(activationGateway)
        this.numberActivationInteractor = localInteractor
        this.defaultMobileService = MobileServicesControl.defaultMobileService
    }

    /**
     * With requestSMS true, a code is requested only after the retriever is listening, so the SMS
     * cannot arrive before the app can capture it. Example: comingFrom ACTIVATION and hasBankToken
     * false leads to requestNewCode(true) and then requestNewSMSInActivation(true); with
     * hasBankToken true nothing is sent; any other comingFrom, including null, calls
     * requestModifyRegistrationAlias.
     */
    override fun startSMSRetrieverTask(context: Activity, requestSMS: Boolean) {
        if (isSmsRetrieverOn) {
            return
        }

        view?.startLoading()

        defaultMobileService.startSMSRetriever(context, {
            // The flag is set here rather than before the call, so a failed start leaves it false
            // and a later call can try again.
            isSmsRetrieverOn = true
            view?.stopLoading()

            if (requestSMS) {
                if (comingFrom == EnumFeatures.ACTIVATION
                    || comingFrom == EnumFeatures.ENROLLMENT) {

                    if (!hasBankToken) {
                        requestNewCode(true)
                    }
                } else {
                    requestModifyRegistrationAlias(phoneNumber, pin)
                }
            }

        }, {
            onSmsRetrieverFailure()
        })
    }

    /**
     * Clears the loading state and the flag before leaving for the unavailable-service error, so
     * returning to the screen can start the retriever again.
     */
    private fun onSmsRetrieverFailure() {
        view?.stopLoading()
        isSmsRetrieverOn = false

        goToMobileServiceUnavailableError()
    }

    override fun smsRetrieverTimeout() {
        // Lets the next startSMSRetrieverTask listen again after the retriever has stopped
        // waiting.
        isSmsRetrieverOn = false
    }

    /**
     * isFirstCodeRequest only chooses the snackbar text; the bank API path always passes false to
     * it.
     */
    override fun requestNewCode(isFirstCodeRequest: Boolean) {
        if (hasBankToken) {
            requestNewSMSInOnboardingWithBankApi()
        }
        else {
            when (comingFrom) {
                EnumFeatures.ENROLLMENT -> requestNewSMSInEnrolment(isFirstCodeRequest)
                EnumFeatures.ACTIVATION -> requestNewSMSInActivation(isFirstCodeRequest)
                else -> requestModifyRegistrationAlias(phoneNumber, pin)
            }
        }
    }

    /**
     * The interactor's callback hands the result to handleActivityDetailsResponse, which decides
     * whether the screen stays or closes.
     */
    override fun getOperationDetails(operationCode: String) {
        view?.startLoading()
        val request = ActivityDetailsRequestPresenterModel(operationCode)
        if (activityInteractor != null) {
            activityInteractor!!.getActivityDetails(request){
                view?.stopLoading()
                handleActivityDetailsResponse(it)
            }
        }
    }

    private fun handleActivityDetailsResponse(response: ActivityDetailsResponsePresenterModel){
        // Not-found is checked before the generic status handling so that it closes toward
        // activities or the profile editor depending on comingFrom.
        if (response.statusCode== StatusCode.SERVICE_OPERATION_NOT_FOUND) {
            val closeAction = if (comingFrom == EnumFeatures.ACTIVITIES) {
                EnumCloseAction.GO_TO_ACTIVITIES
            } else {
                EnumCloseAction.GO_TO_EDIT_PROFILE
            }
            baseRouter.goToGenericError(response, closeAction)
            router?.finish(false)
        }
        else if (processGenericStatusCode(response, true, view)) {
            router?.finish(false)
        }
        else if (response.statusCode == StatusCode.SUCCESS) {
            // An email alias hands the flow to email confirmation along with operationPlayerCode
            // (empty if null); any other alias becomes the phoneNumber that later code requests
            // use.
            if (response.activityDetails?.originAlias?.aliasTypeCode == EnumAliasTypeCode.EMAIL.code) {
                router?.goToEmailConfirmation(response.activityDetails?.originAlias?.aliasName ?: "", operationPlayerCode ?: "")
            }
            else {
                phoneNumber = response.activityDetails?.originAlias?.aliasName ?: ""
                view?.mAliasName = phoneNumber
                view?.allowManualInput()
                view?.activityDetailsResponded()
            }
        }
        else {
            baseRouter.goToGenericError(response)
            router?.finish(false)
        }
    }

    /**
     * Re-requests a code through the bank API; like the two requests below, it stops loading first
     * and returns early when processGenericStatusCode reports the response as handled.
     */
    private fun requestNewSMSInOnboardingWithBankApi() {
        view?.startLoading()
        val response = BankAuthRequestPresenterModel(
            "",
            phoneNumber,
            EnumAliasTypeCode.PHONE.code,
            pin
        )
        numberEnrolmentInteractor?.requestNewActivationCodeForBankApi(response) {
            view?.stopLoading()
            if (processGenericStatusCode(it, view = view)) {
                return@requestNewActivationCodeForBankApi
            }

            if (it.statusCode == StatusCode.SUCCESS) {
                view?.showNewCodeSnackBar(false)
            }
            else {
                baseRouter.goToGenericError(it)
            }
        }
    }

    /**
     * On success isFirstCodeRequest is passed through, so the first automatic request and a user's
     * resend can show different snackbars.
     */
    private fun requestNewSMSInActivation(isFirstCodeRequest: Boolean) {
        view?.startLoading()
        val request = NumberActivationRequestPresenterModel(phoneNumber, pin)
        requestSMSActivationInteractor?.activateService(request) {
            view?.stopLoading()
            if (processGenericStatusCode(it, view = view)) {
                return@activateService
            }

            if (it.statusCode == StatusCode.SUCCESS) {
                view?.showNewCodeSnackBar(isFirstCodeRequest)
            } else {
                baseRouter.goToGenericError(it)
            }
        }
    }

    private fun requestNewSMSInEnrolment(isFirstCodeRequest: Boolean) {
        view?.startLoading()
        // Card number and expiration date come from fields that may still be null when the
        // enrolment request is built.
        val enrolmentRequest = NumberEnrolmentRequestPresenterModel()
        enrolmentRequest.alias = phoneNumber
        enrolmentRequest.cardNumber = cardNumber
        enrolmentRequest.expirationDate = expirationDate
        enrolmentRequest.pin = pin

        numberEnrolmentInteractor?.requestNumberEnrolment(enrolmentRequest) {
            view?.stopLoading()
            if (processGenericStatusCode(it, view = view)) {
                return@requestNumberEnrolment
            }

            if (it.statusCode == StatusCode.SUCCESS) {
                view?.showNewCodeSnackBar(isFirstCodeRequest)
            }
            else {
                baseRouter.goToGenericError(it)
            }
        }
    }

    override fun extractOtpFromMessage(message: String) {
        // A parsed message ends this retriever session, so the flag is cleared before the code is
        // handed on.
        isSmsRetrieverOn = false
        // The activation code is the first run of seven digits in the SMS
        val otpPattern = Regex("\\d{7}")
        // Example: "Code 1234567 valid" gives "1234567"; a run of eight digits "12345678" gives
        // "1234567"; a message without seven consecutive digits gives an empty string.
        view?.onActivationCodeReceived(otpPattern.find(message)?.value ?: "")
    }

    /**
     * Its parameters shadow the fields of the same name. A successful alias change still ends in
     * resetAppRegularError, so the app restarts instead of waiting for a code on this screen.
     */
    private fun requestModifyRegistrationAlias(phoneNumber: String, pin: String) {
        view?.startLoading()
        val request = NumberActivationRequestPresenterModel(phoneNumber, pin)
        this.numberActivationInteractor.modifyRegistrationAlias(request) {
            view?.stopLoading()
            if (processGenericStatusCode(it, view = view)) {
                return@modifyRegistrationAlias
            }
            when(it.statusCode){
                StatusCode.REGISTRATION_ALIAS_CHANGE_SUCCESSFUL -> baseRouter.resetAppRegularError(it)
                else-> baseRouter.goToGenericError(it)
            }
        }
    }

    override fun requestConfirmation(codAct: String) {
        view?.startLoading()
        // A null comingFrom is sent as ACTIVATION. The phoneNumber field is read again when the
        // callback runs, not when the request is made.
        val request = SMSConfirmationRequestPresenterModel(pin, phoneNumber, codAct, comingFrom ?: EnumFeatures.ACTIVATION)
        confirmSMSInteractor?.requestSMSConfirmation(request) {
            handleSMSConfirmationResponse(it, phoneNumber)
        }
    }

    /**
     * Maps each confirmation status to one outcome after generic handling; most failure branches
     * call smsConfirmationFailed before routing, but IDA_ALREADY_REGISTERED does not.
     */
    private fun handleSMSConfirmationResponse(
        response: SMSConfirmationResponsePresenterModel, phoneNumber: String,
    ) {
        view?.stopLoading()
        if (processGenericStatusCode(response, view = view)) {
            return
        }
        when (response.statusCode) {
            StatusCode.SUCCESS, StatusCode.ACTIVATION_OPCIONAL_EMAIL -> {
                // Navigation uses the pin and origin returned in the response, not the presenter's
                // fields.
                router?.goToSplashScreen(response.pin, response.commingFrom)

                updateEgoi(phoneNumber)

                // Both analytics events are logged only for activation, not for enrolment or alias
                // changes.
                if (response.commingFrom == EnumFeatures.ACTIVATION) {
                    MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.FACEBOOK,
                        MBWayAnalyticsEvent.EVENT_NAME_COMPLETED_REGISTRATION)
                    MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL,
                        MBWayAnalyticsEvent.MB_WAY_ACTIVATIONS)
                }
            }
            StatusCode.ACTIVATION_DISAMBIGUATION_2, StatusCode.ACTIVATION_DISAMBIGUATION_1 -> {
                // The case id falls back to -1 and the position to an empty string, and all three
                // values are saved before navigating to splash. The app state is stored as an
                // ordinal, so reordering EnumLocalAppStates changes what this value means once it
                // is read back.
                SDKUtils.saveInt(
                    EnumSDKParameters.KEY_APP_ACTIVATION_DISAMBIGUATION_CASE_ID,
                    response.disambiguationCaseId ?: -1)
                SDKUtils.saveString(
                    EnumSDKParameters.KEY_APP_ACTIVATION_DISAMBIGUATION_RANDOM_POS,
                    response.disambiguationRandomPos ?: "")
                SDKUtils.saveInt(EnumSDKParameters.KEY_APP_STATE,
                    EnumLocalAppStates.NeedingDisambiguation.ordinal)
                updateEgoi(phoneNumber)
                view?.smsConfirmationFailed()
                router?.goToSplashScreen(response.pin, response.commingFrom)
            }
            // Each of these statuses ends in an error screen whose close action returns to the
            // splash screen.
            StatusCode.INHIBITED_TO_ACTIVATE_APPLICATION_BY_TIMEOUT,
            StatusCode.ACTIVATION_DISAMBIGUATION_CANNOT_BE_RESOLVED,
            StatusCode.STATUS_CANNOT_ENROL,
            StatusCode.STATUS_CANNOT_COMPLETE_ENROLMENT,
            StatusCode.ACTIVATION_REQUIRED_EMAIL_CONFIRMATION,
            StatusCode.ACTIVATION_REQUIRED_EMAIL,
            StatusCode.MAX_DEVICES_LIMIT_REACHED -> {
                view?.smsConfirmationFailed()
                baseRouter.goToGenericError(response, EnumCloseAction.GO_TO_SPLASH)
            }
            StatusCode.IDA_ALREADY_REGISTERED -> {
                baseRouter.resetAppRegularError(response)
            }
            StatusCode.INHIBITED_TO_ACTIVATE_APP_BY_WRONG_CODAUT -> {
                view?.smsConfirmationFailed()
                // Repeated wrong codes block activation, so the app is reset instead of showing a
                // retryable error.
                baseRouter.resetApp(response)
            }
            else -> {
                view?.smsConfirmationFailed()
                baseRouter.goToGenericError(response)
            }
        }
    }

    private fun updateEgoi(phoneNumber: String) {
        // Registers the phone number as a subscriber; the empty callback means the outcome never
        // affects navigation.
        val egoiModel = EgoiSubscriberRequestGatewayModel(EgoiSubscriberType.CELLPHONE, phoneNumber)

        egoiInteractor?.addSubscriber(egoiModel) {}
    }

    override fun onDestroy(context: Context){
        // Only stops the platform retriever; isSmsRetrieverOn is left as it is.
        defaultMobileService.finishSMSRetriever(context)
    }

    /**
     * Lets callers check that the mobile service exists before startSMSRetrieverTask, whose
     * failure path otherwise leads to the unavailable-service error.
     */
    override fun canStartSmsRetriever(context: Context) = defaultMobileService.isAvailable(context)

    override fun goToMobileServiceUnavailableError() {
        router?.goToMobileServiceUnavailableError()
    }

    override fun goToAppFaq() {
        router?.goToAppFaq()
    }
}

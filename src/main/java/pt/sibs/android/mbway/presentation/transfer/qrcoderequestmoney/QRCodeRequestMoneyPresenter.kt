/*
 * Registers a QR request-money operation once, then starts an emitter that turns each returned QR
 * payload into a bitmap for the view, plus a countdown over the whole process. Three things can
 * each trigger navigation: a push arriving through onPaymentFinished, the timer finishing, and the
 * user leaving for the FAQ or an error screen. Because of that, onAnotherScreen, savedPushTypeCode
 * and qrCodeProcessExpired are read and written under a lock on the presenter. onResume replays a
 * pending push or expiry when the user returns, and onDestroy stops the emitter and timer.
 */
package pt.sibs.android.mbway.presentation.transfer.qrcoderequestmoney

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Size

import java.util.LinkedList
import kotlin.math.ceil

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.qrcoderequestmoney.QRCodeRequestMoneyInteractorContract
import pt.sibs.android.mbway.core.shared.QRCodeIntervalEmitter
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.EnumPushType
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney.CancelQRCodeRequestMoneyRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney.RegisterQRCodeRequestMoneyRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney.RegisterQRCodeRequestMoneyResponseModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

import sibs.sw.intra.customqrcode.custom.CustomQRCode

class QRCodeRequestMoneyPresenter(override val view: QRCodeRequestMoneyContract.View,
                                  override val router: QRCodeRequestMoneyContract.Router,
                                  override val interactor: QRCodeRequestMoneyInteractorContract,
                                  override val qrCodeImageGenerator: CustomQRCode):
    QRCodeRequestMoneyContract.Presenter,
    BasePresenter() {

    override var cardIdc: String? = null
    override var qrCodeAmount = 0
    override var qrCodeDescription = ""
    override var currencyCode: EnumCurrencyCode = EnumCurrencyCode.EUR
    override var qrCodeSize: Size = Size(0, 0)
    override var qrCodeLogo: Bitmap? = null

    /**
     * Set from a successful register response and used to cancel, to open activity details and to
     * match pushes; while it is empty, onPaymentFinished ignores every push.
     */
    private var operationPlayerCode = ""
    /**
     * Set on any register response, success or not, so getQRCodeData never registers twice and
     * shouldCheckPreRequisites then returns false.
     */
    private var qrCodeDataRetrieved = false
    /**
     * Set only after a cancel fails with a status other than the inactive-functionality codes;
     * shouldRestoreQRCodeView consumes it.
     */
    private var cancelInProgressEnded = false
    private var qrCodeProcessExpired = false
    private var qrCodeEmitter: QRCodeIntervalEmitter? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * True once canProceedToFaqOrErrorScreen lets the user leave; while true, pushes and expiry
     * are only recorded, and onResume clears it.
     */
    private var onAnotherScreen = false
    private var savedPushTypeCode: Int? = null


    /**
     * Reads and resets the flag in one call, so a second call returns false until another cancel
     * fails.
     */
    override fun shouldRestoreQRCodeView(): Boolean {
        val shouldRestoreQRCodeView = qrCodeDataRetrieved && cancelInProgressEnded
        cancelInProgressEnded = false
        return shouldRestoreQRCodeView
    }

    override fun shouldCheckPreRequisites(): Boolean {
        return !qrCodeDataRetrieved
    }

    override fun onResume() {
        var handlePushNavigation = false
        var shouldNavigateToQRCodeProcessExpiredError = false

        // The decision is made under the lock and navigation happens after it. A saved push beats
        // expiry and clears it: if the timer finished and a success push arrived while the FAQ was
        // open, resuming opens the success screen, not the expiry error.
        synchronized(this) {
            if (!onAnotherScreen) return

            onAnotherScreen = false

            when {
                savedPushTypeCode != null -> {
                    handlePushNavigation = true
                    qrCodeProcessExpired = false
                }
                qrCodeProcessExpired -> shouldNavigateToQRCodeProcessExpiredError = true
            }
        }

        when {
            handlePushNavigation -> {
                // Copied to a local so the null check and the call see one value.
                val pushTypeCode = savedPushTypeCode
                if (pushTypeCode != null) {
                    handlePushNavigation(pushTypeCode)
                }
            }
            shouldNavigateToQRCodeProcessExpiredError -> router.goToQRCodeProcessExpiredError()
        }
    }

    override fun getQRCodeData() {
        if(qrCodeDataRetrieved) {
            return
        }

        view.startLoading(R.string.requestMoneyGenerateQRCodeLoadingText)

        // A null cardIdc is sent as an empty string; the response arrives through the callback.
        interactor.registerQRCodeRequestMoney(RegisterQRCodeRequestMoneyRequestModel(this.cardIdc
            ?: "", this.qrCodeAmount, this.currencyCode, this.qrCodeDescription)) { response ->
            processRegisterResponse(response)
        }
    }

    override fun goToFaq(context: Context) {
        // Once the process has expired or a push is pending, the FAQ is not opened, so the pending
        // navigation is not hidden behind it.
        if(!canProceedToFaqOrErrorScreen()) {
            return
        }

        Util.goToFaq(context, EnumFeatures.QR_CODE_REQUEST_MONEY)
    }

    override fun cancelQRCode() {
        // Cleared first so a flag left by an earlier failed cancel cannot restore the view after
        // this one.
        cancelInProgressEnded = false
        view.startLoading()

        interactor.cancelQRCodeRequestMoney(CancelQRCodeRequestMoneyRequestModel(this.operationPlayerCode)) { response ->
            processCancelResponse(response)
        }
    }

    private fun processRegisterResponse(response: RegisterQRCodeRequestMoneyResponseModel) {
        qrCodeDataRetrieved = true

        // stopLoading is called here only for non-success statuses; the success path does not call
        // it.
        if(response.statusCode != StatusCode.SUCCESS) {
            view.stopLoading()
        }

        // When processGenericStatusCode returns true, the specific handling below is skipped.
        if(!this.processGenericStatusCode(response, true, this.view)) {
            when(response.statusCode) {
                StatusCode.SUCCESS -> {
                    this.operationPlayerCode = response.operationPlayerCode

                    // Send analytics
                    MBWayAnalyticsControl.logEvent(
                        MBWayAnalyticsControl.Type.MOBILE_SERVICE,
                        MBWayAnalyticsEvent.REQUEST_MONEY_QRCODE_CREATE
                    )

                    emitQrCodes(response)
                }
                StatusCode.GEOLOCATION_ERROR -> this.baseRouter.goToGenericError(EnumIcons.SAD_FACE.iconID, R.string.sdkGeolocationErrorTitle, R.string.sdkQRCodeReceiveMoneyGeolocationError, R.string.errorScreenDefaultAction, EnumCloseAction.GO_TO_MAIN)
                else -> router.goToError(response, true)
            }
        }
    }

    private fun emitQrCodes(response: RegisterQRCodeRequestMoneyResponseModel) {
        // The payload list is copied into a LinkedList and cycled at the qrCodeValidity interval;
        // each generated bitmap goes to view.showQRCode.
        this.qrCodeEmitter = QRCodeIntervalEmitter(LinkedList(response.qrCodeDataList), response.qrCodeValidity, { qrCodeImageBitMap: Bitmap  -> view.showQRCode(qrCodeImageBitMap) }, true, qrCodeImageGenerator, qrCodeSize, qrCodeLogo)
        this.qrCodeEmitter?.start()
        handleQRCodeProcessExpiration(response)
    }

    private fun handleQRCodeProcessExpiration(registerResponse: RegisterQRCodeRequestMoneyResponseModel) {

        val qrCodeProcessFullDuration: Long = registerResponse.qrCodeProcessFullDuration

        countDownTimer = object : CountDownTimer(qrCodeProcessFullDuration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up, so 4500 ms left shows 5 and 1000 ms shows 1.
                val seconds = ceil(millisUntilFinished.toDouble() / 1000).toInt()
                view.updateExpirationText(seconds)
            }

            override fun onFinish() {
                synchronized(this@QRCodeRequestMoneyPresenter) {
                    qrCodeProcessExpired = true
                    // This reduces to onAnotherScreen || savedPushTypeCode != null. If the user is
                    // away, onResume shows the expiry later; if a push is pending, push navigation
                    // wins over expiry.
                    if (onAnotherScreen || !onAnotherScreen && savedPushTypeCode != null) {
                        return
                    }
                }

                router.goToQRCodeProcessExpiredError()
            }
        }.start()
    }

    private fun processCancelResponse(response: BaseSDKResponse) {
        // A cancel response that arrives after expiry or a pending push is dropped; otherwise
        // onAnotherScreen is set, since every outcome below leaves the screen.
        if(!canProceedToFaqOrErrorScreen()) {
            return
        }

        if(response.statusCode != StatusCode.SUCCESS) {
            view.stopLoading()
        }

        if(!this.processGenericStatusCode(response, true, this.view)) {
            when (response.statusCode) {
                StatusCode.SUCCESS -> router.goToActivityDetails(operationPlayerCode)
                StatusCode.TRANSFER_FUNCTIONALITY_IS_INACTIVE,
                StatusCode.TRANSFER_FUNCTIONALITY_IS_INACTIVE_FOR_THIS_SERVICE -> router.goToError(response, true)
                else -> {
                    // Other failures keep the flow open: goToError gets false and the flag lets
                    // the QR view be restored on return.
                    cancelInProgressEnded = true
                    router.goToError(response, false)
                }
            }
        }
    }

    /**
     * Check and set happen atomically under the same lock used by onFinish, onResume and
     * onPaymentFinished.
     */
    private fun canProceedToFaqOrErrorScreen(): Boolean {
        synchronized(this) {
            if (qrCodeProcessExpired || savedPushTypeCode != null) {
                return false
            }
            onAnotherScreen = true
            return true
        }
    }

    override fun onPaymentFinished(data: Any?) {
        // Anything other than a Bundle is ignored.
        val bundle = data as? Bundle ?: return

        // A push is handled only if its "operationCode" matches this request and its
        // "pushTypeCode" parses to one of the three QR codes; a value such as "abc" fails
        // toIntOrNull and is dropped.
        if(operationPlayerCode.isNotEmpty() && bundle.getString("operationCode") == operationPlayerCode) {
            bundle.getString("pushTypeCode")?.toIntOrNull()?.let { pushTypeCode ->
                if (listOf(
                        EnumPushType.QR_CODE_REQUEST_MONEY_SUCCESS.code,
                        EnumPushType.QR_CODE_REQUEST_MONEY_REJECTED.code,
                        EnumPushType.QR_CODE_REQUEST_MONEY_ERROR.code
                    ).contains(pushTypeCode)
                ) {
                    synchronized(this) {
                        savedPushTypeCode = pushTypeCode
                        // The push is stored and the method returns if the user is away, in which
                        // case onResume replays it, or if the process already expired while on
                        // this screen, in which case the timer has already routed to the expiry
                        // error.
                        if (onAnotherScreen || !onAnotherScreen && qrCodeProcessExpired) {
                            return
                        }
                    }
                    handlePushNavigation(pushTypeCode)
                }
            }
        }
    }

    /**
     * Codes other than the three listed do nothing; an error push becomes a response with GENERIC
     * status.
     */
    private fun handlePushNavigation(pushTypeCode: Int) {
        when(pushTypeCode) {
            EnumPushType.QR_CODE_REQUEST_MONEY_SUCCESS.code -> {
                MBWayAnalyticsControl.logEvent(
                        MBWayAnalyticsControl.Type.ALL,
                        MBWayAnalyticsEvent.REQ_MONEY,
                        MBWayAnalyticsAction.SUCCESS
                )
                router.goToSuccessScreen(qrCodeAmount, currencyCode)
            }
            EnumPushType.QR_CODE_REQUEST_MONEY_REJECTED.code -> router.goToRejectedScreen(qrCodeAmount, currencyCode)
            EnumPushType.QR_CODE_REQUEST_MONEY_ERROR.code -> {
                val response = BaseSDKResponse()
                response.statusCode = StatusCode.GENERIC
                router.goToError(response, true)
            }
        }
    }

    override fun goBack() {
        router.goToMainScreen()
    }

    override fun openAppDetailsInSettings() = goToAppDetails()

    override fun onDestroy() {
        // Both stay null until a successful register, so before that these calls do nothing.
        this.qrCodeEmitter?.stop()
        this.countDownTimer?.cancel()
    }
}

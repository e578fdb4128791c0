/*
 * Drives the transfer details screen: it reads state that the view sets on its properties, asks
 * the view for a PIN before each network call, and passes interactor replies either to the view or
 * to the router. Balance and receipt requests follow the same order: PIN prompt, loading state,
 * interactor call, stopLoading, then the shared status check from BasePresenter before any
 * screen-specific handling. Push notifications and the stored SDK response decide whether to route
 * to an error screen or to treat the transfer as still pending.
 */
package pt.sibs.android.mbway.presentation.activitieslist.activitydetails.transfer

import android.os.Bundle

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.StaticQRCodeData
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractorContract
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.TransferActivityDetailsSuccessInteractor
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.TransferActivityDetailsSuccessInteractorContact
import pt.sibs.android.mbway.core.interactors.balance.BalanceInContextInteractor
import pt.sibs.android.mbway.core.interactors.balance.BalanceInContextInteractorContract
import pt.sibs.android.mbway.core.interactors.card.CardInteractorContract
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.GetReceiptRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.balance.BalanceInContextRequestPresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.AliasStates
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumPushType
import pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer.ActivityDetailsViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.BalanceInContextViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.memorydata.MemoryData
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class TransferActivityDetailsSuccessPresenter : BasePresenter(),
    TransferActivityDetailsSuccessContract.Presenter {

    override var activityDetails: ActivityDetailsViewModel? = null
    override var cardIdc: String? = null
    override var staticQRCodeData: StaticQRCodeData? = null
    override lateinit var view: TransferActivityDetailsSuccessContract.View
    override var baseSDKResponse: BaseSDKResponse? = null
    override var orderId: String? = null
    override var showReceiptButton = false
    override var showAccelerators = false
    override lateinit var router: TransferActivityDetailsSuccessContract.Router
    override var logAnalyticsEvent: Boolean = true
    override var transferActivityDetailsSuccessInteractor:
            TransferActivityDetailsSuccessInteractorContact = TransferActivityDetailsSuccessInteractor()
    override var balanceInteractor: BalanceInContextInteractorContract = BalanceInContextInteractor()
    override var closeAction: EnumCloseAction = EnumCloseAction.DEFAULT
    override lateinit var activityDetailsInteractor: ActivityDetailsInteractorContract
    override lateinit var cardInteractor: CardInteractorContract
    /**
     * True when MemoryData already held a PIN at the time of the balance request; it then skips
     * startLoading so that request runs without a loading indicator.
     */
    private var isInSilentPinMode = false

    override fun close() {
        // Only GO_TO_MAIN leaves for the main screen; DEFAULT and every other value just go back.
        if (closeAction == EnumCloseAction.GO_TO_MAIN)
            router.goToMain()
        else
            router.goBack()
    }

    override fun getContactName(alias: String?) = transferActivityDetailsSuccessInteractor.getContactName(alias)

    override fun getAccountBalance(idc: String) {
        val pin = MemoryData.instance.pin
        isInSilentPinMode = !pin.isNullOrEmpty()
        view.requestPin { _pin, hasBiometricsState, _ ->
            if (_pin.isEmpty())
                // An empty PIN stops here, so no request is sent.
                return@requestPin
            // The reply still calls stopLoading even when loading was never started here.
            if (!isInSilentPinMode)
                view.startLoading()
            balanceInteractor.getAccountBalance(
                BalanceInContextRequestPresenterModel(idc, _pin, hasBiometricsState)
            ) { response ->
                view.stopLoading()
                val baseSDKResponse: BaseSDKResponse = response
                // A true result means the shared handler already dealt with the status, so nothing
                // more is shown here.
                if (processGenericStatusCode(baseSDKResponse, view = view))
                    return@getAccountBalance
                when (response.statusCode) {
                    // A balance that may be out of date is still shown as a result; every other
                    // status gives the view a null balance together with the raw response.
                    StatusCode.SUCCESS, StatusCode.ACCOUNT_BALANCE_RETURNED_MIGHT_NOT_BE_UP_TO_DATE -> {
                        val balanceInContext = BalanceInContextViewModel()
                        balanceInContext.accountBalance = response.accountBalance
                        balanceInContext.balanceDate = response.balanceDate
                        balanceInContext.currencyCode = response.currencyCode
                        balanceInContext.signalC = response.signalC
                        view.onGetAccountBalanceResult(balanceInContext, baseSDKResponse)
                    }
                    else -> view.onGetAccountBalanceResult(null, baseSDKResponse)
                }
            }
        }
    }

    override fun getCardByIdc(idc: String?): Card? {
        // card is only filled if the interactor runs the callback before this method returns; a
        // later callback leaves the returned value null.
        var card: Card? = null
        cardInteractor.getCardByIdc(idc) {
            card = it
        }
        return card
    }

    override fun requestReceipt() {
        // When isEmailEmpty is true the user gets a dialog instead of a PIN prompt, and no receipt
        // is requested.
        if (isEmailEmpty()) {
            view.showNoEmailDialog()
            return
        }
        view.requestPin { _pin, hasBiometricsState, _ ->
            if (_pin.isEmpty())
                return@requestPin
            view.startLoading()
            // With activityDetails set, its operation type and player code are sent; otherwise the
            // request is a static QR purchase using staticQRCodeData's player code, so one of the
            // two must be set.
            val requestReceipt = GetReceiptRequestPresenterModel(
                if (activityDetails != null) activityDetails!!.operationType!!
                else EnumOperationTypeCode.PURCHASE_STATIC_QR_CODE,
                (if (activityDetails != null) activityDetails!!.playerOpCode
                else staticQRCodeData!!.operationPlayerCode)!!,
                _pin,
                hasBiometricsState
            )
            activityDetailsInteractor.getReceipt(requestReceipt) { response ->
                view.stopLoading()
                val baseSDKResponse: BaseSDKResponse = response
                if (processGenericStatusCode(baseSDKResponse, false, view))
                    return@getReceipt
                when (response.statusCode) {
                    // On success the same success screen is opened again with the receipt response
                    // and the current closeAction.
                    StatusCode.SUCCESS -> router.goToSuccess(baseSDKResponse, closeAction)
                    else -> baseRouter.goToGenericError(baseSDKResponse)
                }
            }
        }
    }

    override fun goToEditProfile() {
        router.goToEditProfile()
    }

    private fun isEmailEmpty(): Boolean {
        // Returns true unless parameter "ems" equals ACTIVATED's state and "em" is non-empty; a
        // missing "ems" defaults to "0" and a missing "em" to empty.
        val email = SDKUtils.getServiceParameter("em", "")
        return SDKUtils.getServiceParameter(
            "ems",
            "0"
        ) != AliasStates.ACTIVATED.state.toString() || email.isEmpty()
    }

    override fun goToBillsplit() {
        this.cardIdc?.let {
            // Nothing happens without a cardIdc; a missing QR amount is sent as 0.
            router.goToBillsplit(it, this.staticQRCodeData?.totalAmount ?: 0)
        }
    }

    override fun goToRequestMoney() {
        this.cardIdc?.let {
            // Same rule as goToBillsplit: it needs a cardIdc, and the amount defaults to 0.
            router.goToRequestMoney(it, this.staticQRCodeData?.totalAmount ?: 0)
        }
    }

    override fun processPushNotification(pushData: Any?) {
        val data = pushData as? Bundle
            ?: return
        val pushTypes = listOf(EnumPushType.TRANSFER_REFUSED.code, EnumPushType.CASHOUT_REFUSED.code)
        // A missing or non-numeric pushTypeCode gives null, which is never in the list, so such
        // pushes are ignored.
        if (data.getString("pushTypeCode")?.toIntOrNull() !in pushTypes)
            return
        val operationCode = data.getString("operationCode")
        // A missing or blank operation code on the screen is never matched against a push.
        if (activityDetails?.playerOpCode.isNullOrBlank())
            return
        if (operationCode == activityDetails?.playerOpCode) {
            // The error title and message come from service parameters "tutt" and "tutm", and are
            // empty when those parameters are absent.
            router.goToError(SDKUtils.getServiceParameter("tutt", ""), SDKUtils.getServiceParameter("tutm", ""))
        }
    }

    /**
     * True only for the three pending transfer statuses; a null response gives false.
     */
    override fun transferNotFinalized(): Boolean = listOf(
        StatusCode.TRANSFER_PROCESSING,
        StatusCode.TRANSFER_UNKNOWN_RESPONSE,
        StatusCode.TRANSFER_NOT_RESPONDING
    ).contains(baseSDKResponse?.statusCode)
}

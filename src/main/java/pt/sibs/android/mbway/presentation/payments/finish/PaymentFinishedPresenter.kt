/*
 * Drives the payment-finished screen. Navigation actions go straight to the router.
 * getAccountBalance asks the view for a PIN, calls the balance interactor and turns its response
 * into a BalanceInContextViewModel for the view. The four lateinit links must be assigned before
 * any method runs, or Kotlin throws UninitializedPropertyAccessException. The analytics methods
 * map the finished operation type to an accelerator action. goToBack chooses between a
 * notification home route, a synced home route and a plain back.
 */
package pt.sibs.android.mbway.presentation.payments.finish

import android.net.Uri

import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.balance.BalanceInContextInteractorContract
import pt.sibs.android.mbway.core.interactors.card.CardInteractorContract
import pt.sibs.android.mbway.core.presentermodels.balance.BalanceInContextRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.balance.BalanceInContextResponsePresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.mobileui.viewmodels.BalanceInContextViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.memorydata.MemoryData

class PaymentFinishedPresenter : BasePresenter(), PaymentFinishedContract.Presenter {
    override lateinit var view: PaymentFinishedContract.View
    override lateinit var router: PaymentFinishedContract.Router
    override lateinit var balanceInteractor: BalanceInContextInteractorContract
    override lateinit var cardInteractor: CardInteractorContract
    /**
     * True when a PIN is already held in MemoryData at the moment getAccountBalance starts; in
     * that mode no loading indicator is started.
     */
    private var isInSilentPinMode: Boolean = false

    override val challengeUrlForWebView: String
        get() {
            // Chooses one of two fixed pages from the service parameter "dri": "1" selects the
            // first, and any other value, including the default "0", selects the second.
            return when(SDKUtils.getServiceParameter("dri", "0")){
                 "1" ->  "https://cdn.example/static_html/snackbarchallenge.html"
                 else ->  "https://cdn.example/static_html/snackbarchallengeadira.html"
            }
        }

    override fun goToRequestMoney(cardIDC: String, amount: Int) {
        router.goToRequestMoney(cardIDC, amount)
    }

    override fun goToBillSplit(cardIDC: String, amount: Int) {
        router.goToBillSplit(cardIDC, amount)
    }

    override fun goToMerchantURL(merchantURL: Uri) {
        router.goToMerchantURL(merchantURL)
    }

    override fun getAccountBalance(idc: String) {
        val pinValue: CharSequence? = MemoryData.getInstance().getPin()
        // Example: a null or empty stored PIN makes isPinAvailable true, and the xor turns that
        // into false, so loading is shown. A non-empty stored PIN gives silent mode.
        val isPinAvailable: Boolean = pinValue == null || pinValue.isEmpty()
        isInSilentPinMode = isPinAvailable xor true
        // The callback receives the entered value and whether back was pressed or the user
        // cancelled; cancelledByUser is not read here.
        view.requestPin { value: String, backButtonPressed: Boolean, cancelledByUser: Boolean ->
            if(value.isEmpty()) {
                return@requestPin
            }

            if(isInSilentPinMode.not()) {
                view.startLoading()
            }

            balanceInteractor.getAccountBalance(
                BalanceInContextRequestPresenterModel(
                    idc,
                    value,
                    backButtonPressed
                )
            ) {
                // Loading is stopped on every reply, even in silent mode, where it was never
                // started.
                view.stopLoading()

                // Unchecked cast: a reply of any other type throws ClassCastException.
                it as BalanceInContextResponsePresenterModel

                // Only statuses that processGenericStatusCode does not handle reach the view; a
                // handled status produces no onGetAccountBalanceResult call.
                if (!processGenericStatusCode(it, view = view)) {
                    when (it.statusCode) {
                        // A possibly stale balance is shown the same way as a success; every other
                        // status sends a null model together with the response.
                        StatusCode.SUCCESS,
                        StatusCode.ACCOUNT_BALANCE_RETURNED_MIGHT_NOT_BE_UP_TO_DATE -> {
                            val balanceViewModel = BalanceInContextViewModel()
                            balanceViewModel.accountBalance = it.accountBalance
                            balanceViewModel.balanceDate = it.balanceDate
                            balanceViewModel.currencyCode = it.currencyCode
                            balanceViewModel.signalC = it.signalC
                            view.onGetAccountBalanceResult(balanceViewModel, it)
                        }
                        else -> {
                            view.onGetAccountBalanceResult(null, it)
                        }
                    }
                }
            }
        }
    }

    override fun getCardByIdc(idc: String?) : Card? {
        // The result is only set if the interactor runs the callback before getCardByIdc returns;
        // an asynchronous callback leaves it null. A null idc is passed through unchanged.
        var mainCard: Card? = null

        cardInteractor.getCardByIdc(idc) {
            mainCard = it as Card?
        }

        return mainCard
    }

    override fun logAcceleratorBillSplitAfterSuccess(operationTypeCode: EnumOperationTypeCode) {
        // Maps NFC, QR code and phone-number purchases to their accelerator actions. Any other
        // type leaves the action null, which is still logged under PAY_WITH_MBWAY.
        var analyticsAction: MBWayAnalyticsAction? = null
        
        when(operationTypeCode){
            EnumOperationTypeCode.PURCHASE_NFC -> analyticsAction = MBWayAnalyticsAction.OPEN_NFC_REQUEST_MONEY_ACCELERATOR
            EnumOperationTypeCode.PURCHASE_QR_CODE -> analyticsAction = MBWayAnalyticsAction.OPEN_QRCODE_REQUEST_MONEY_ACCELERATOR
            EnumOperationTypeCode.PURCHASE -> analyticsAction = MBWayAnalyticsAction.OPEN_PHONE_NUMBER_REQUEST_MONEY_ACCELERATOR
            else -> {}
        }

        MBWayAnalyticsControl.logEvent(
            MBWayAnalyticsControl.Type.ALL,
            MBWayAnalyticsEvent.PAY_WITH_MBWAY,
            analyticsAction
        )
    }

    override fun logAcceleratorRequestMoneyAfterSuccess(operationTypeCode: EnumOperationTypeCode) {
        // Maps the same three purchase types to the BILLSPLIT accelerator actions; other types log
        // a null action.
        var analyticsAction: MBWayAnalyticsAction? = null

        when(operationTypeCode){
            EnumOperationTypeCode.PURCHASE_NFC -> analyticsAction = MBWayAnalyticsAction.OPEN_NFC_BILLSPLIT_ACCELERATOR
            EnumOperationTypeCode.PURCHASE_QR_CODE -> analyticsAction = MBWayAnalyticsAction.OPEN_QRCODE_BILLSPLIT_ACCELERATOR
            EnumOperationTypeCode.PURCHASE -> analyticsAction = MBWayAnalyticsAction.OPEN_PHONE_NUMBER_BILLSPLIT_ACCELERATOR
            else -> {}
        }

        MBWayAnalyticsControl.logEvent(
            MBWayAnalyticsControl.Type.ALL,
            MBWayAnalyticsEvent.PAY_WITH_MBWAY,
            analyticsAction
        )
    }

    override fun goToBack(backToHome: Boolean, operationTypeCode: EnumOperationTypeCode?) {

        if(backToHome) {
            // Example: a finished NFC purchase with backToHome true goes to
            // goToMainRequestNotifcation. A null type or any type outside these three goes to
            // baseRouter.goToMainWithSync.
            if (listOf(
                    EnumOperationTypeCode.PURCHASE_QR_CODE,
                    EnumOperationTypeCode.PURCHASE_NFC,
                    EnumOperationTypeCode.PURCHASE_STATIC_QR_CODE
                ).contains(
                    operationTypeCode
                )
            ) {
                router.goToMainRequestNotifcation()
            } else {
                baseRouter.goToMainWithSync()
            }
        } else {
            // Without backToHome the operation type is ignored.
            router.goBack()
        }
    }

    override fun activateDigitalReceipt() {
        router.goToShoppingPreferences()
    }
}

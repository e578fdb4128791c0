/*
 * Drives the donation success screen. It fetches a donation receipt through DonationsInteractor
 * and opens it, and fetches an account balance after the view supplies a PIN. It logs analytics
 * when the screen is closed or a receipt is requested, and routes to an error screen when a
 * late-failure push for this operation arrives. Interactor callbacks hand their results to the
 * view or router, and generic failures go through the inherited baseRouter. Every lateinit field
 * must be assigned before the method that reads it runs.
 */
package pt.sibs.android.mbway.presentation.donations.success

import android.os.Bundle
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.balance.BalanceInContextInteractor
import pt.sibs.android.mbway.core.interactors.balance.BalanceInContextInteractorContract
import pt.sibs.android.mbway.core.interactors.donations.DonationsInteractor
import pt.sibs.android.mbway.core.presentermodels.balance.BalanceInContextRequestPresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFileTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumPushType
import pt.sibs.android.mbway.mobileui.shared.ReceiptUtils
import pt.sibs.android.mbway.mobileui.viewmodels.BalanceInContextViewModel
import pt.sibs.android.mbway.presentation.donations.details.DonationsReceiptRequestPresenterModel
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.memorydata.MemoryData
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class DonationsSuccessPresenter : BasePresenter(), DonationsSuccessContract.Presenter {
    override lateinit var view: DonationsSuccessContract.View
    override lateinit var router: DonationsSuccessContract.Router
    override lateinit var donationsInteractor: DonationsInteractor
    private val balanceInteractor: BalanceInContextInteractorContract = BalanceInContextInteractor()

    override lateinit var baseSDKResponse: BaseSDKResponse
    /**
     * processPushNotification compares this with the push's operationCode, and reading it before
     * it is assigned throws.
     */
    override lateinit var operationPlayerCode: String

    override fun requestReceipt(fileCode: String) {
        view.startLoading()
        registerAnalyticEvent(MBWayAnalyticsAction.BILL_REQUEST)
        val requestModel = DonationsReceiptRequestPresenterModel()
        requestModel.fileCode = fileCode
        donationsInteractor.getDonationReceipt(requestModel) { response ->
            view.stopLoading()
            when (response.statusCode) {
                StatusCode.SUCCESS -> {
                    // The cast requires the view to be a BaseActivity, otherwise a
                    // ClassCastException is thrown. An unknown fileTypeCode falls back to INVOICE.
                    val receiptUtils = ReceiptUtils(view as BaseActivity)
                    receiptUtils.openReceipt(
                        response.filembway.fileData,
                        EnumFileTypeCode.getFileTypeByCode(response.filembway.fileTypeCode)
                            ?: EnumFileTypeCode.INVOICE
                    )
                }
                else -> {
                    // baseRouter is inherited from BasePresenter, and DonationsSuccessScene sets
                    // it to the same router instance.
                    baseRouter.goToGenericError(response)
                }
            }
        }
    }

    override fun goToMain() {
        registerAnalyticEvent(MBWayAnalyticsAction.CLOSE_REQUEST_SUCCESS_SCREEN)
        router.goToMain()
    }

    /**
     * Retrieves a [pt.sibs.android.mbway.core.entities.Card] entity according to the ID card passed
     *
     * @param cardIDC the ID of the card used
     *
     * @return the [pt.sibs.android.mbway.core.entities.Card] entity that corresponds to the ID passed, null otherwise
     */
    override fun getCardByIdc(cardIDC: String?): Card? {
        return CardsWrapperUtil.getCardByIdc(cardIDC ?: "")
    }

    override fun getAccountBalance(cardIDC: String) {
        // This is read once, before the PIN prompt. When MemoryData holds a null or empty PIN, a
        // loading indicator is shown; otherwise the request runs without one, though stopLoading
        // is still called on the response.
        val pinWithMaxLength = MemoryData.getInstance().pin

        // An empty pinCode sends no balance request. The second callback argument is passed on as
        // touchIdFlag.
        view.requestPin { pinCode, kc, _ ->
            if (pinCode.isEmpty()) return@requestPin
            BalanceInContextRequestPresenterModel(
                    idc = cardIDC,
                    pin = pinCode,
                    touchIdFlag = kc
            ).also {
                if (pinWithMaxLength.isNullOrEmpty()) {
                    view.startLoading()
                }

                balanceInteractor.getAccountBalance(it) { response ->
                    view.stopLoading()
                    // Only responses that processGenericStatusCode reports as unhandled (it
                    // returns false) reach this status switch.
                    if (processGenericStatusCode(response = response, view = view).not()) {
                        when (response.statusCode) {
                            // A balance that might not be up to date is shown the same way as a
                            // SUCCESS result, and the raw response is passed along with the model.
                            StatusCode.SUCCESS,
                            StatusCode.ACCOUNT_BALANCE_RETURNED_MIGHT_NOT_BE_UP_TO_DATE -> {

                                val balanceInContextViewModel = BalanceInContextViewModel()

                                balanceInContextViewModel.accountBalance = response.accountBalance
                                balanceInContextViewModel.balanceDate =
                                    response.balanceDate
                                balanceInContextViewModel.currencyCode =
                                    response.currencyCode
                                balanceInContextViewModel.signalC = response.signalC

                                view.onGetAccountBalanceResult(
                                    balanceInContextViewModel,
                                    response
                                )
                            }
                            else -> {
                                // Any other status gives the view a null model together with the
                                // raw response.
                                view.onGetAccountBalanceResult(null, response)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun processPushNotification(pushData: Any?) {
        // Only DONATION_LATE_FAILURE is accepted. For example, a pushTypeCode of "abc" parses to
        // null, is not in the list, and the push is ignored.
        val pushTypes = listOf(EnumPushType.DONATION_LATE_FAILURE.code)
        (pushData as? Bundle)?.takeIf {
            pushTypes.contains(it.getString("pushTypeCode")?.toIntOrNull())
        }?.takeIf { operationPlayerCode.isNotBlank() && it.getString("operationCode") == operationPlayerCode }?.let {
            router.goToError(
                title = SDKUtils.getServiceParameter(
                    "tutt",
                    ""
                ),
                message = SDKUtils.getServiceParameter("tutm", "")
            )
        }
    }

    /**
     * Returns true only for TRANSFER_PROCESSING, TRANSFER_UNKNOWN_RESPONSE or
     * TRANSFER_NOT_RESPONDING. Reading baseSDKResponse before it is assigned throws.
     */
    override fun donationNotFinalized(): Boolean {
        return listOf(
            StatusCode.TRANSFER_PROCESSING,
            StatusCode.TRANSFER_UNKNOWN_RESPONSE,
            StatusCode.TRANSFER_NOT_RESPONDING
        ).contains(baseSDKResponse.statusCode)
    }

    /**
     * Each event is logged under DONATION to every analytics type (Type.ALL), and only the action
     * differs between calls.
     */
    private fun registerAnalyticEvent(action: MBWayAnalyticsAction) {
        MBWayAnalyticsControl.logEvent(
            MBWayAnalyticsControl.Type.ALL,
            MBWayAnalyticsEvent.DONATION,
            action
        )
    }
}

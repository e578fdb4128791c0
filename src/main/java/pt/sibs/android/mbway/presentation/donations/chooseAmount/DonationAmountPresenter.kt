/*
 * Handles the amount screen's confirm action and chooses the next step from the organization's
 * donation type. ATM entity donations go straight to the router, with a receipt flag set when the
 * amount exceeds a limit read from a service parameter. P2P donations first request a transfer fee
 * for the chosen card through the amount interactor, and only a successful response reaches the
 * router with the fee and operation code. The origin in donationStartingFrom is passed on in both
 * cases and also selects the flow indicator sent with the fee request.
 */
package pt.sibs.android.mbway.presentation.donations.chooseAmount

import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.transfer.amount.AmountInteractor
import pt.sibs.android.mbway.core.presentermodels.transfer.RequestTransferFeeRequestPresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumDonationFlowIndicator
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class DonationAmountPresenter : BasePresenter(), DonationAmountContract.Presenter {

    override lateinit var view: DonationAmountContract.View
    override lateinit var router: DonationAmountContract.Router
    override lateinit var amountInteractor: AmountInteractor
    override var donationStartingFrom: EnumFeatures? = null
    /**
     * Read once, when the presenter is built, from service parameter "mdi", with "10000" passed as
     * the default; a value that is not an integer makes construction throw NumberFormatException.
     */
    private val maxAmountWithoutReceipt = Integer.parseInt(SDKUtils.getServiceParameter("mdi", "10000"))

    override fun goToNextScreen(cardIDC: String, organization: CharityOrganizationViewModel, amount: Int, description: String?) {
        // The event is logged before the type check, so it is recorded even when the else branch
        // below throws.
        registerAnalyticEvent()
        // The comparison is strict: with the default limit, 10000 gives false and 10001 gives
        // true.
        val addNif = amount > maxAmountWithoutReceipt
        when (organization.donationType) {
            CharityOrganizationViewModel.Type.ATM_ENTITY -> this.router.goToNextScreen(
                cardIDC,
                organization,
                amount,
                addNif,
                donationStartingFrom = donationStartingFrom
            )
            CharityOrganizationViewModel.Type.P2P -> {
                // A null description is sent as an empty string.
                requestTransfer(amount, organization, cardIDC, description ?: "")
            }

            else -> throw IllegalStateException("Donation must have a type")
        }
    }

    private fun registerAnalyticEvent() {
        MBWayAnalyticsControl.logEvent(
            MBWayAnalyticsControl.Type.ALL,
            MBWayAnalyticsEvent.DONATION,
            MBWayAnalyticsAction.SET_AMOUNT
        )
    }

    override fun showKnowMore(url: String) {
        this.router.showKnowMore(url)
    }

    override fun goBack() {
        this.router.goBack()
    }

    override fun goToFaq() {
        this.baseRouter.goToFaq(EnumFeatures.DONATIONS)
    }

    private fun requestTransfer(amount: Int, organization: CharityOrganizationViewModel, cardIdc: String, description: String) {
        // QR_CODE only when the origin is QR_CODE_DONATION; a null origin or any other value,
        // DONATIONS included, gives MENU.
        val comingFromIndicator =
            if (donationStartingFrom == EnumFeatures.QR_CODE_DONATION)
                EnumDonationFlowIndicator.QR_CODE
            else
                EnumDonationFlowIndicator.MENU

        processSendMoney(
            RequestTransferFeeRequestPresenterModel(
                amount,
                organization.msisdn?.aliasName,
                description,
                organization.donationType == CharityOrganizationViewModel.Type.P2P,
                comingFromIndicator
            ),
            cardIdc,
            organization,
            amount
        )
    }

    private fun processSendMoney(
        request: RequestTransferFeeRequestPresenterModel, cardIdc: String,
        organization: CharityOrganizationViewModel,
        amount: Int
    ) {
        view.startLoading()
        // When no card matches the identifier, no fee is requested and the router is not called.
        CardsWrapperUtil.getCardByIdc(cardIdc)?.let { card ->
            val currencyCode = card.cardInhibitionParameters?.currencyCode
                ?: EnumCurrencyCode.EUR.code
            amountInteractor.getFee(
                request,
                card.toCardViewModel(),
                EnumTransferTarget.CONTACT,
                currencyCode
            ) { response ->
                view.stopLoading()

                // The response passed to the callback must be a BaseSDKResponse, or this cast
                // throws ClassCastException.
                val baseSDKResponse = response as BaseSDKResponse

                // The shared check gets each response first; this code inspects the status itself
                // only when that check returns false.
                if (!processGenericStatusCode(baseSDKResponse, view = view)) {
                    when (response.statusCode) {
                        StatusCode.SUCCESS -> {
                            // withReceipt is always false on this path, and the router's P2P
                            // branch does not read it.
                            this.router.goToNextScreen(
                                cardIdc,
                                organization,
                                amount,
                                withReceipt = false,
                                transferFee = response.transferFee,
                                operationCode = response.operationCode,
                                donationStartingFrom = donationStartingFrom
                            )
                        }
                        else -> this.baseRouter.goToGenericError(baseSDKResponse)
                    }
                }
            }
        }
    }

}

/*
 * Drives the donation review screen. sendDonation asks the view for a PIN, builds a send request
 * from the chosen card's currency and the donation's entry point, and then acts on the returned
 * status code. The view, interactor and router are lateinit, so they must be assigned, as
 * DonationReviewScene does, before any method runs. Success-like statuses log analytics, keep the
 * NIF and open the success screen. A duplicate opens a dialog. Other statuses open the generic
 * error screen, unless processGenericStatusCode has already handled them.
 */
package pt.sibs.android.mbway.presentation.donations.review

import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.interactors.donations.DonationsInteractor
import pt.sibs.android.mbway.core.presentermodels.donations.DonationsSendRequestPresenterModel
import pt.sibs.android.mbway.core.shared.getStringWithPlaceholdersReplaced
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumDonationFlowIndicator
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class DonationReviewPresenter : BasePresenter(), DonationReviewContract.Presenter {

    override lateinit var view: DonationReviewContract.View
    override lateinit var interactor: DonationsInteractor
    override lateinit var router: DonationReviewContract.Router

    /**
     * Set only inside the PIN callback, so it holds the card IDC of the last attempt that got a
     * non-empty PIN.
     */
    var cardIDC: String? = null
    
    override fun sendDonation(cardIDC: String, organizationCode: String, amount: Int, nif: String?, donationStartingFrom: EnumFeatures?) {
        view.requestPin(false, callback =  { pin, publicKey, encryptedAESKeyWithPublicRSAKey ->

            if(pin.isEmpty()) {
                // An empty PIN ends the callback with no loading and no request sent.
                return@requestPin
            }

            this.cardIDC = cardIDC

            val selectedCard = CardsWrapperUtil.getCardByIdc(cardIDC)

            val cardCurrencyCode = selectedCard?.cardInhibitionParameters?.currencyCode
            val payCurrencyCode: EnumCurrencyCode = EnumCurrencyCode.getCurrencyCodeEnum(cardCurrencyCode) ?: EnumCurrencyCode.EUR

            val donationFlowIndicator = if (donationStartingFrom == EnumFeatures.QR_CODE_DONATION) {
                // Only QR_CODE_DONATION maps to QR_CODE. A null or any other feature gives MENU.
                EnumDonationFlowIndicator.QR_CODE
            } else {
                EnumDonationFlowIndicator.MENU
            }

            view.startLoading()
            interactor.sendDonations(DonationsSendRequestPresenterModel(
                    pin,
                    publicKey,
                    cardIDC,
                    organizationCode,
                    amount,
                    nif,
                    payCurrencyCode.code,
                    donationFlowIndicator)) {

                // Loading stops before any handling, so the spinner is hidden on every path,
                // including statuses handled generically.
                view.stopLoading()
                val response = it as BaseSDKResponse

                // When processGenericStatusCode returns true, none of the branches below run.
                if (!processGenericStatusCode(response, view = view)) {
                    when (it.statusCode) {
                        // All six statuses take the success path. A DONATION_TIMEOUT, for example,
                        // still logs analytics, saves the NIF and opens the success screen with
                        // that response.
                        StatusCode.SUCCESS,
                        StatusCode.DONATION_TIMEOUT,
                        StatusCode.DONATION_ABOVE_200,
                        StatusCode.TRANSFER_PROCESSING,
                        StatusCode.TRANSFER_UNKNOWN_RESPONSE,
                        StatusCode.TRANSFER_NOT_RESPONDING -> {
                            registerAnalyticEvent()
                            registerFacebookAnalytic()
                            saveNifToLocalStorage(nif)

                            router.goToSuccess(it, amount, nif, cardIDC, payCurrencyCode, this.view.organization)
                        }

                        StatusCode.DUPLICATE_TRANSFER -> {
                            // Placeholders in the status message are filled with the amount, the
                            // currency code and the organization name.
                            val title = getStringWithPlaceholdersReplaced(it.statusMessage, this.view.appContext, amount = amount, currency = payCurrencyCode.code, organizationName = this.view.organization.name)
                            val icon = EnumIcons.getEnumIcons(it.icon).drawableID
                            val buttonTitle = it.actionText
                            this.view.createDuplicateDonationDialog(icon, title ?: "", buttonTitle ?: "")
                        }

                        StatusCode.CARD_INSUFFICIENT_BALANCE -> {
                            // Unlike the default branch, insufficient balance passes the card IDC
                            // to the error screen.
                            baseRouter.goToGenericError(response, EnumCloseAction.GO_TO_MAIN, cardIdc = cardIDC)
                        }

                        else -> {
                            baseRouter.goToGenericError(response, EnumCloseAction.GO_TO_MAIN )
                        }
                    }
                }
            }
        })
    }

    private fun saveNifToLocalStorage(nif: String?) {
        // Stores the NIF only when the stored "nif" parameter is empty and a NIF was given. A NIF
        // that is already stored is never overwritten.
        if (SDKUtils.getServiceParameter("nif", "").isEmpty() && nif != null) {
            SDKUtils.updateServiceParameter("nif", nif)
        }
    }

    private fun registerFacebookAnalytic() {
        MBWayAnalyticsControl.logEvent(
                MBWayAnalyticsControl.Type.FACEBOOK,
                MBWayAnalyticsEvent.EVENT_NAME_ADDED_TO_WISHLIST
        )
    }

    private fun registerAnalyticEvent() {
        MBWayAnalyticsControl.logEvent(
                MBWayAnalyticsControl.Type.ALL,
                MBWayAnalyticsEvent.DONATION,
                MBWayAnalyticsAction.SUBMIT
        )
    }

    override fun goBack() {
        router.goBack()
    }

    override fun selectCard(cardIdc: String, amount: Int) {
        val selectedCard = CardsWrapperUtil.getCardByIdc(cardIdc)
        // An IDC that matches no card leads to no navigation at all.
        if (selectedCard != null) {
            router.goToSelectCard(selectedCard, amount)
        }
    }

    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.DONATIONS)
    }

    override fun goToMain() {
        router.goToMain()
    }
}

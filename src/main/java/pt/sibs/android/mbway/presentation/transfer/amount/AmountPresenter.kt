/*
 * Backs the amount-entry screen. It keeps the transfer's contacts, cards and target, builds the
 * toolbar title and amount limits, and turns a confirmed amount into a request dispatched by
 * feature. Send-money first fetches a fee through the interactor, showing a loading indicator,
 * then routes to the summary or to the generic error screen. Request, bill-split and QR flows
 * route directly. The lateinit fields must be assigned before any method reads them, and
 * contact-based features need setContacts first.
 */
package pt.sibs.android.mbway.presentation.transfer.amount

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.transfer.amount.AmountInteractorContract
import pt.sibs.android.mbway.core.presentermodels.transfer.RequestTransferFeeRequestPresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.VerifiedUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.core.shared.getNameToShowOnScreen
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class AmountPresenter(val context: Context) : BasePresenter(), AmountContract.Presenter {
    companion object {
        /**
         * Fallback for the biometrics limit parameter. It is parsed with toInt, so it must stay a
         * decimal integer string.
         */
        const val VERIFIED_MAX_BIOMETRICS_AMOUNT = "2500000"
    }

    var contacts: List<Contact>? = null
        private set
    override lateinit var feature: EnumFeatures
    override var currency = EnumCurrencyCode.EUR
    override lateinit var view: AmountContract.View
    override lateinit var router: AmountContract.Router
    override lateinit var selectedCard: CardViewModel
    override var targetCard: CardViewModel? = null
    override lateinit var transferTarget: EnumTransferTarget
    override lateinit var amountInteractor: AmountInteractorContract

    override fun setContacts(parcelableContacts: Array<Parcelable>) {
        // Every element is cast to Contact, so any other Parcelable throws ClassCastException.
        this.contacts = parcelableContacts.map { it as Contact }
    }

    /**
     * Number of contacts involved in the transfer, or 1 when no contacts were set.
     */
    override fun getParticipantsNumber(): Int {
        return contacts?.size ?: 1
    }

    override fun getToolbarTitle(): String? {
        // Card transfers use the send-money text plus the target card's name, whatever the
        // feature.
        if (transferTarget == EnumTransferTarget.CARD) {
            return context.getString(R.string.contactsTitleSendMoney) + " " + targetCard?.cardName
        }

        // Send and request show the first contact's name, and bill split shows the participant
        // count, so three contacts give "+3". These branches need contacts to be set.
        return when (feature) {
            EnumFeatures.SEND_MONEY ->  context.getString(R.string.contactsTitleSendMoney) +
                    " ${contacts!![0].getNameToShowOnScreen()}"
            EnumFeatures.REQUEST_MONEY -> context.getString(R.string.contactsTitleRequestMoney) +
                    " ${contacts!![0].getNameToShowOnScreen()}"
            EnumFeatures.BILL_SPLIT -> context.getString(R.string.contactsTitleBillSplit) +
                    " +${contacts!!.size}"
            EnumFeatures.QR_CODE_REQUEST_MONEY -> context.getString(R.string.receiveMoneyQRCodeToolbarTitle)
            else -> null
        }
    }

    override fun requestTransfer(value: Int, description: String) {
        // Only the first contact's alias goes into the request, and it is null when no contacts
        // are set.
        val requestTransfer = RequestTransferFeeRequestPresenterModel(value, contacts?.get(0)?.aliasName, description)

        when (feature) {
            EnumFeatures.SEND_MONEY -> processSendMoney(requestTransfer)
            EnumFeatures.REQUEST_MONEY -> processRequestMoney(requestTransfer)
            EnumFeatures.BILL_SPLIT -> processBillSplit(requestTransfer)
            EnumFeatures.QR_CODE_REQUEST_MONEY -> processQRCodeRequestMoney(requestTransfer)
            else -> throw RuntimeException("Only send, request and billsplit permitted")
        }
    }

    private fun processQRCodeRequestMoney(requestTransfer: RequestTransferFeeRequestPresenterModel) {
        router.goToQRCodeScreen(requestTransfer)
    }

    private fun processBillSplit(requestTransfer: RequestTransferFeeRequestPresenterModel) {
        router.goToTransferSummary(requestTransfer)
    }

    private fun processRequestMoney(requestTransfer: RequestTransferFeeRequestPresenterModel) {
        router.goToTransferSummary(requestTransfer)
    }

    private fun processSendMoney(requestTransfer: RequestTransferFeeRequestPresenterModel) {
        view.startLoading()
        // The callback clears the loading indicator before any status handling, so it disappears
        // on every outcome.
        amountInteractor.getFee(requestTransfer, selectedCard, transferTarget, currency.code, targetCard) { response ->
            view.stopLoading()
            if(!processGenericStatusCode(response, view = view)) {
                when(response.statusCode) {
                    StatusCode.SUCCESS -> router.goToTransferSummary(requestTransfer, response.transferFee, response.operationCode, response.showNoNameAlert, response.isVerified)
                    else -> baseRouter.goToGenericError(response)
                }
            }
        }
    }

    /**
     * Per-contact card limit times participant count. For example, a limit of 500 with three
     * contacts gives 1500, and a missing limit gives 0.
     */
    override val maxAmount: Int
        get() = (selectedCard.maxP2PLimit ?: 0) * (contacts?.size ?: 1)

    override fun goToAddCard() {
        router.goToAddCard(feature)
    }

    override fun goBack() {
        router.goBack()
    }

    override fun goToFaq() {
        baseRouter.goToFaq(feature)
    }

    override fun onResultReceived(activityResult: ActivityResult?) {
        // A null result or any non-OK code leaves the screen as it is.
        if (activityResult?.resultCode == Activity.RESULT_OK) {
            router.goBack()
        }
    }

    override fun shouldRemoveLimits(): Boolean {
        // Limits lift only for send-money with a verified selected card. A null isVerified counts
        // as false.
        return (VerifiedUtils.isAllowedToTransferWithoutLimits() && feature == EnumFeatures.SEND_MONEY
                && selectedCard.isVerified == true)
    }

    override fun joinVerified() {
        router.goToVerified(feature)
    }

    override fun confirmIdentity() {
        router.goToConfirmIdentity()
    }

    override fun getMaxVerifiedLimit() : Int{
        // A value of zero or less falls back to the card limit, so a parameter of 0 with a card
        // limit of 500 returns 500. A non-numeric value makes toInt throw.
        var verifiedBiometrics = SDKUtils.getServiceParameter("nmpa", VERIFIED_MAX_BIOMETRICS_AMOUNT).toInt()
        if(verifiedBiometrics <= 0){
            verifiedBiometrics = selectedCard.maxP2PLimit ?: 0
        }
        return verifiedBiometrics
    }
}

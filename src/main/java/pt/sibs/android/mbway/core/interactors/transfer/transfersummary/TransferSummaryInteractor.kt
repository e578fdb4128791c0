/*
 * Carries out the operations that follow the summary screen: sending money (plainly or through the
 * verified path), requesting money, splitting a bill, answering a QR code money request and
 * reading fees. Each builds a gateway model, picks the in-service gateway call for card targets
 * and maps the answer back through withStatusOf. Successful sends and money requests add the alias
 * to recents before the caller hears back. The companion keeps the bill-split participants who are
 * not users as process-wide state, and it holds the fee conversion that other interactors also
 * use.
 */
package pt.sibs.android.mbway.core.interactors.transfer.transfersummary

import pt.sibs.android.mbway.core.entities.BankAccountData
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.entities.TransferFee
import pt.sibs.android.mbway.core.gatewaycontracts.ContactGatewayContract
import pt.sibs.android.mbway.core.gatewaycontracts.TransferGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.transfer.GetOperationFeesRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.RequestBillSplitRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.RequestMoneyRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.RequestTransferRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.RequestTransferResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.RequestVerifiedTransferRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.TransferFeeRequestGatewayModel
import pt.sibs.android.mbway.core.interactors.activation.withStatusOf
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.GetOperationFeesRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.transfer.ConfirmQRCodeRequestMoneyRequestModel
import pt.sibs.android.mbway.core.presentermodels.transfer.ConfirmQRCodeRequestMoneyResponseModel
import pt.sibs.android.mbway.core.presentermodels.transfer.GetTransferFeesRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.transfer.GetTransferFeesResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.transfer.RejectQRCodeRequestMoneyRequestModel
import pt.sibs.android.mbway.core.presentermodels.transfer.RejectQRCodeRequestMoneyResponseModel
import pt.sibs.android.mbway.core.presentermodels.transfer.RequestBillSplitRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.transfer.RequestBillSplitResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.transfer.RequestMoneyRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.transfer.RequestMoneyResponsePresenteModel
import pt.sibs.android.mbway.core.presentermodels.transfer.RequestTransferRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.transfer.RequestTransferResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.transfer.VerifiedTransferRequestPresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumAliasTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.gateway.ContactGateway
import pt.sibs.android.mbway.repositories.gateway.TransferGateway
import pt.sibs.android.mbway.repositories.sdk.shared.hasSucceed
import sibs.intra.sw.mbwaysdk.implementation.services.model.AccountObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.OperationPlayerObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.TransferFeeObject

class TransferSummaryInteractor : TransferSummaryInteractorContract {

    var gateway: TransferGatewayContract = TransferGateway()
    /**
     * Used only to add aliases to the recent contacts.
     */
    var contactGateway: ContactGatewayContract = ContactGateway()

    override fun sendMoney(request: RequestTransferRequestPresenterModel, callback: (RequestTransferResponsePresenterModel) -> Unit) {
        // The PIN and the touch-id flag authorise this send; the verified path below sends
        // neither.
        val gatewayRequest = RequestTransferRequestGatewayModel(request.operationCode, request.decription, request.pin, request.touchIdFlag,
            request.amount, request.targetName, request.gifCode)
        // A failed send, or a request with no alias, leaves recents untouched; on success the
        // alias is added before the callback runs.
        val onResponse = { response: RequestTransferResponseGatewayModel ->
            if (response.hasSucceed()) request.alias?.let { contactGateway.addToRecents(it) }
            callback(response.toPresenterModel())
        }
        // A card target goes to the in-service transfer call, and every other target goes to the
        // plain one.
        if (request.transferTarget == EnumTransferTarget.CARD) gateway.requestTransferInService(gatewayRequest, onResponse)
        else gateway.requestTransfer(gatewayRequest, onResponse)
    }

    /**
     * onCancelled is handed to the gateway as it is; it takes no parameter, so it carries no
     * response model.
     */
    override fun sendMoneyWithVerified(request: VerifiedTransferRequestPresenterModel, onResult: (RequestTransferResponsePresenterModel) -> Unit, onCancelled: () -> Unit) {
        // Unlike sendMoney, no PIN or touch-id flag is sent, and the request's activity goes
        // along.
        val gatewayRequest = RequestVerifiedTransferRequestGatewayModel(request.operationCode, request.description, request.amount,
            request.targetName, request.gifCode, request.activity)
        val onResponse = { response: RequestTransferResponseGatewayModel ->
            if (response.hasSucceed()) request.alias?.let { contactGateway.addToRecents(it) }
            onResult(response.toPresenterModel())
        }
        if (request.transferTarget == EnumTransferTarget.CARD) gateway.requestVerifiedTransferInService(gatewayRequest, onResponse, onCancelled)
        else gateway.requestVerifiedTransfer(gatewayRequest, onResponse, onCancelled)
    }

    /**
     * Shared by both send paths: it sets the answer's status and operation player code.
     */
    private fun RequestTransferResponseGatewayModel.toPresenterModel() =
        RequestTransferResponsePresenterModel().withStatusOf(this).also { it.operationPlayerCode = operationPlayerCode }

    override fun requestMoney(request: RequestMoneyRequestPresenterModel, callback: (RequestMoneyResponsePresenteModel) -> Unit) {
        // A missing card idc is sent as "", and the phone number is used as the alias, always of
        // the phone type.
        gateway.requestMoney(RequestMoneyRequestGatewayModel(request.selectedCard.idc.orEmpty(), request.currencyCode, request.description,
            request.amount, request.phoneNumber, EnumAliasTypeCode.PHONE.code, request.pin, request.touchTagId, request.contactName, request.gifCode)) { response ->
            if (response.hasSucceed()) contactGateway.addToRecents(request.phoneNumber)
            // The currency code is copied from the request, not read from the answer.
            callback(RequestMoneyResponsePresenteModel().withStatusOf(response).apply { currencyCode = request.currencyCode })
        }
    }

    /** The holder's own share is what is left of the total once the participants' shares are taken. */
    override fun requestBillsplit(request: RequestBillSplitRequestPresenterModel, callback: (RequestBillSplitResponsePresenterModel) -> Unit) {
        // Each participant becomes an operation player with its phone alias and amount; a
        // participant without a contact is sent with a null alias.
        val players = request.playersList.map { participant ->
            OperationPlayerObject().apply {
                aliasName = participant.contact?.aliasName
                aliasTypeCode = EnumAliasTypeCode.PHONE.code
                amount = participant.amount
            }
        }
        // With a total of 3000 and participant shares of 1000 and 500, the holder's share is 1500;
        // when the holder is not included, it is 0.
        val amountOwner = if (request.isOwnerIncludeFlag) request.totalAmountOperation - players.sumOf { it.amount } else 0
        gateway.requestBillSplit(RequestBillSplitRequestGatewayModel(request.selectedCard, request.currencyCode, request.description,
            request.isOwnerIncludeFlag, request.totalAmountOperation, amountOwner, players, request.pin, request.touchIdFlag, request.gifCode)) { response ->
            callback(RequestBillSplitResponsePresenterModel().withStatusOf(response).apply {
                currencyCode = request.currencyCode
                // Besides the status, only the request's currency code and the answer's operation
                // player code are set.
                operationPlayerCode = response.operationPlayerCode
            })
        }
    }

    /**
     * The presenter models go to the gateway as they are, and its answer reaches the callback
     * unmapped.
     */
    override fun confirmQRCodeRequestMoneyPayment(request: ConfirmQRCodeRequestMoneyRequestModel, callback: (ConfirmQRCodeRequestMoneyResponseModel) -> Unit) =
        gateway.confirmQRCodeRequestMoneyPayment(request, callback)

    /**
     * Same pass-through as the confirm above.
     */
    override fun rejectQRCodeRequestMoneyPayment(request: RejectQRCodeRequestMoneyRequestModel, callback: (RejectQRCodeRequestMoneyResponseModel) -> Unit) =
        gateway.rejectQRCodeRequestMoneyPayment(request, callback)

    override fun getTransferFees(request: GetTransferFeesRequestPresenterModel, callback: (GetTransferFeesResponsePresenterModel) -> Unit) {
        // The gateway model is filled straight from the request's own fields.
        val gatewayRequest = TransferFeeRequestGatewayModel(request.idc, request.alias, request.description, EnumAliasTypeCode.PHONE.code,
            request.currencyCode, request.amount, request.idcDestination, request.isP2PDonation, request.donationFlowIndicator)
        val onResponse = { response: pt.sibs.android.mbway.core.gatewaymodels.transfer.TransferFeeResponseGatewayModel ->
            callback(GetTransferFeesResponsePresenterModel().withStatusOf(response).apply {
                transferFee = response.transferFee?.toTransferFee(response.originAccount, response.destinationAccount)
                operationCode = response.operationCode
                isVerified = response.isVerified
            })
        }
        // Here the in-service call is chosen by whether a destination card idc is present, not by
        // a transfer target.
        if (request.idcDestination != null) gateway.getTransferFeeInService(gatewayRequest, onResponse)
        else gateway.getTransferFee(gatewayRequest, onResponse)
    }

    override fun getOperationFees(request: GetOperationFeesRequestPresenterModel, callback: (GetTransferFeesResponsePresenterModel) -> Unit) {
        // Fees for an existing operation, found by its card idc, operation player code and type
        // code.
        gateway.getOperationFees(GetOperationFeesRequestGatewayModel(request.idc, request.operationPlayerCode, request.operationTypeCode)) { response ->
            callback(GetTransferFeesResponsePresenterModel().withStatusOf(response).apply {
                // The fee is converted only on success; a failed answer leaves transferFee at the
                // model's default, and its fee list is never read.
                if (response.hasSucceed()) transferFee = response.transferFees.toTransferFee(response.originAccount, response.destinationAccount)
                // The operation code is the request's operation player code, not a value from the
                // answer.
                operationCode = request.operationPlayerCode
            })
        }
    }

    /**
     * A null card passes a null idc to the lookup.
     */
    override fun getFullCard(card: CardViewModel?): Card? = CardsWrapperUtil.getCardByIdc(card?.idc)

    override fun setupPopupPendingOperation(invitedToClickList: List<Contact>) {
        // Replaces the list in the companion, so the list is shared by every instance and the last
        // call wins.
        invitedToClick = invitedToClickList
    }

    companion object {
        /** The last bill split's participants who are not users of the service. */
        var invitedToClick: List<Contact> = listOf()

        /**
         * Copies the four fees and the currency code; each account is converted only when present,
         * and otherwise that side stays null.
         */
        fun TransferFeeObject.toTransferFee(origin: AccountObject?, destination: AccountObject?) = TransferFee(
            feeSameBank, feeOtherBank, taxStampSameBank, taxStampOtherBank, currencyCode,
            origin?.let { BankAccountData.fromAccountObject(it) }, destination?.let { BankAccountData.fromAccountObject(it) }
        )
    }
}

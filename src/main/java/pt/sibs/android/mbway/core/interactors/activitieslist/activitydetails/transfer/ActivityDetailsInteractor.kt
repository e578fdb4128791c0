/*
 * Carries out the actions on one activity. Each operation maps its presenter request to gateway
 * arguments and calls ActivitiesMBWAYGateway, or TransferGateway for accepting a transfer. It then
 * answers the callback with a fresh presenter model that carries the gateway's status through
 * copyStatus, plus any payload. Name and card helpers return at once, reading the gateway's
 * contacts and CardsWrapperUtil. Both gateways are vars built with defaults, so they can be
 * replaced before calls.
 */
package pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.gatewaycontracts.TransferGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.transfer.ConfirmP2PTransferRequestGatewayModel
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.gatewaymodels.activitieslist.activitydetails.ActivityDetailsRequestGatewayModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.CancelOperationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.CancelOperationResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ConfirmOperationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ConfirmOperationResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.GetOperationFeesRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.GetOperationFeesResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.GetReceiptRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.GetReceiptResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.RejectOperationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.RejectOperationResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.RemindPlayersRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.RemindPlayersResponsePresenterModel
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.gateway.ActivitiesMBWAYGateway
import pt.sibs.android.mbway.repositories.gateway.TransferGateway
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * One operation of the holder: its details, and answering, cancelling, reminding or sending the
 * receipt of it.
 */
class ActivityDetailsInteractor : ActivityDetailsInteractorContract {

    var gateway = ActivitiesMBWAYGateway()
    var transferGateway: TransferGatewayContract = TransferGateway()

    /**
     * Sends only the operation player code, and the response's details object is passed on as it
     * is.
     */
    override fun getActivityDetails(request: ActivityDetailsRequestPresenterModel, callback: (ActivityDetailsResponsePresenterModel) -> Unit) {
        gateway.getActivityDetails(ActivityDetailsRequestGatewayModel(request.operationPlayerCode)) { response ->
            callback(ActivityDetailsResponsePresenterModel().copyStatus(response).apply {
                activityDetails = response.activityDetails
            })
        }
    }

    /**
     * Sends only the player operation code, and the answer carries nothing but status fields.
     */
    override fun cancelOperation(request: CancelOperationRequestPresenterModel, callback: (CancelOperationResponsePresenterModel) -> Unit) {
        gateway.cancelOperation(request.playerOperationCode) {
            callback(CancelOperationResponsePresenterModel().copyStatus(it))
        }
    }

    /**
     * When no idc is given and there is no default transfer card either, idc ends up as an empty
     * string. The early return of the transfer branch means the PIN-based confirmOperation runs
     * only for other operation types.
     */
    override fun confirmOperation(request: ConfirmOperationRequestPresenterModel, callback: (ConfirmOperationResponsePresenterModel) -> Unit) {
        // A request shows no card to pick: with none chosen, the holder's card for transfers pays it.
        val idc = request.idc.ifEmpty { CardsWrapperUtil.getCardDefaultForTransfer()?.idc.orEmpty() }
        // A transfer sent to the holder is accepted onto the card (no PIN): the transfer gateway's call.
        if (request.operationType == EnumOperationTypeCode.P2P_TRANSFER) return transferGateway.confirmP2PTransfer(
            ConfirmP2PTransferRequestGatewayModel(request.serviceOperationCode, idc)) { callback(ConfirmOperationResponsePresenterModel().copyStatus(it)) }
        // Keyed by operationPlayerCode, whereas the transfer branch above uses
        // serviceOperationCode.
        gateway.confirmOperation(request.operationPlayerCode, idc, request.pin) {
            callback(ConfirmOperationResponsePresenterModel().copyStatus(it))
        }
    }

    override fun rejectOperation(request: RejectOperationRequestPresenterModel, callback: (RejectOperationResponsePresenterModel) -> Unit) {
        // The code is read from the nested activity details, not from a field of the request
        // itself.
        gateway.rejectOperation(request.activityDetails.operationPlayerCode) {
            callback(RejectOperationResponsePresenterModel().copyStatus(it))
        }
    }

    override fun remindPlayers(request: RemindPlayersRequestPresenterModel, callback: (RemindPlayersResponsePresenterModel) -> Unit) {
        // Destinations without an alias are dropped. For example, three contacts of which one has
        // a null alias send two aliases.
        gateway.remindPlayers(request.operationPlayerCode, request.destinationList.mapNotNull { it.aliasName }) {
            callback(RemindPlayersResponsePresenterModel().copyStatus(it))
        }
    }

    override fun getReceipt(request: GetReceiptRequestPresenterModel, callback: (GetReceiptResponsePresenterModel) -> Unit) {
        // The PIN travels with the operation code, and the receipt answer keeps only status
        // fields.
        gateway.getReceipt(request.operationPlayerCode, request.pin) {
            callback(GetReceiptResponsePresenterModel().copyStatus(it))
        }
    }

    override fun getOperationFees(request: GetOperationFeesRequestPresenterModel, callback: (GetOperationFeesResponsePresenterModel) -> Unit) {
        gateway.getOperationFees(request.idc, request.operationPlayerCode) { response ->
            callback(GetOperationFeesResponsePresenterModel().copyStatus(response).apply {
                // A null fee value leaves the presenter model's own default in place instead of
                // overwriting it.
                response.operationFees?.let { operationFees = it }
            })
        }
    }

    /**
     * Invokes the callback before returning, on the caller's thread, so a caller may use either
     * the returned text or the callback.
     */
    override fun getAliasName(alias: String?, callback: ((String) -> Unit)?): String {
        val name = gateway.getContactName(alias) ?: alias.getFormattedPhoneNumber() ?: ""
        callback?.invoke(name)
        return name
    }

    override fun getCardByIdc(idc: String?): Card? = CardsWrapperUtil.getCardByIdc(idc)

    /**
     * The amount is not used here. With permission, it looks up the card whose idc
     * getAvailableCardForTransfers picks for receiving (forSend = false), and otherwise it returns
     * null.
     */
    override fun selectCardToReceive(operationAmount: Int, hasPermissionToSendRequests: Boolean): Card? =
        if (hasPermissionToSendRequests) CardsWrapperUtil.getCardByIdc(CardsWrapperUtil.getAvailableCardForTransfers(forSend = false)) else null

    /** The transfer default when it may send the amount, else the first card that may. */
    override fun selectCardToSendTransfer(operationAmount: Int, hasPermissionToSendRequests: Boolean): Card? {
        // Without permission no card is chosen, whatever the amount.
        if (!hasPermissionToSendRequests) return null
        val allowed = CardsWrapperUtil.getCardsAllowedForSend(operationAmount)
        // For allowed cards [A, B(default), C] this gives B, for [A, C] it gives A, and for an
        // empty list it gives null.
        return allowed.firstOrNull { it.cardDefaultOperations?.isDefaultForTransfers == true } ?: allowed.firstOrNull()
    }

    /**
     * The same copy as withStatusOf, kept private. It returns the receiver so it chains inside
     * callback(...).
     */
    private fun <T : BaseSDKResponse> T.copyStatus(from: BaseSDKResponse): T = apply {
        statusCode = from.statusCode
        statusMessage = from.statusMessage
        title = from.title
        icon = from.icon
        actionText = from.actionText
        succeed = from.succeed
    }
}

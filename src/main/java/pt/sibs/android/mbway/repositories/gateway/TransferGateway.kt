/*
 * Maps the transfer screens' requests onto MBWayAppSDK calls and turns each SDK answer into a
 * response with withSDKStatus, passed to the caller's callback. Money requests and bill splits go
 * out with requestMoney and requestBillSplit and are withdrawn with the shared cancelRequest. The
 * other party answers both with answerRequest: true with card and PIN to pay, or false with nulls
 * to refuse. Incoming transfers and the cashout pair are all answered with answerIncomingTransfer.
 * Each InService variant forwards unchanged to its plain counterpart. requestVerifiedTransfer
 * needs a live activity, takes the PIN from MemoryData, and reports cancellation through its own
 * callback.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.gatewaycontracts.TransferGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.transfer.CancelBillSplitRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.CancelRequestBillSplitResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.CancelRequestMoneyRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.CancelRequestMoneyResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.CancelTransferRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.CancelTransferResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.ConfirmBillSplitRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.ConfirmBillSplitResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.ConfirmP2PTransferRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.ConfirmP2PTransferResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.ConfirmRequestMoneyRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.ConfirmRequestMoneyResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.GetOperationFeesRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.GetOperationFeesResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.GetReceiptRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.GetReceiptResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.RejectBillSplitRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.RejectBillSplitResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.RejectRequestMoneyRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.RejectRequestMoneyResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.RejectTransferRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.RejectTransferResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.RequestBillSplitRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.RequestBillSplitResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.RequestMoneyRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.RequestMoneyResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.RequestTransferRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.RequestTransferResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.RequestVerifiedTransferRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.TransferFeeRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.TransferFeeResponseGatewayModel
import pt.sibs.android.mbway.core.presentermodels.transfer.ConfirmQRCodeRequestMoneyRequestModel
import pt.sibs.android.mbway.core.presentermodels.transfer.ConfirmQRCodeRequestMoneyResponseModel
import pt.sibs.android.mbway.core.presentermodels.transfer.RejectQRCodeRequestMoneyRequestModel
import pt.sibs.android.mbway.core.presentermodels.transfer.RejectQRCodeRequestMoneyResponseModel
import pt.sibs.android.mbway.repositories.memorydata.MemoryData
import pt.sibs.android.mbway.repositories.sdk.models.transfer.ApproveCashoutRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.transfer.RejectCashoutRequestModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * The transfer, request-money and bill-split operations of the backend SDK. A transfer is two
 * steps: the fee request prepares it and answers its operation code, which requestTransfer
 * confirms with the PIN.
 */
class TransferGateway : TransferGatewayContract {

    //region Request money
    override fun requestMoney(request: RequestMoneyRequestGatewayModel, callback: (RequestMoneyResponseGatewayModel) -> Unit) {
        // A null operation code from the SDK becomes an empty string, so a failed request gives ""
        // rather than null.
        MBWayAppSDK.requestMoney(request.idc, request.alias, request.amount, request.currencyCode, request.description, request.pin) { statusCode, code ->
            callback(RequestMoneyResponseGatewayModel().withSDKStatus(statusCode).apply { operationPlayerCode = code.orEmpty() })
        }
    }

    override fun cancelRequestMoney(request: CancelRequestMoneyRequestGatewayModel, callback: (CancelRequestMoneyResponseGatewayModel) -> Unit) {
        // The same SDK call cancelBillSplit uses; the answer is status-only.
        MBWayAppSDK.cancelRequest(request.operationCode) { callback(CancelRequestMoneyResponseGatewayModel().withSDKStatus(it)) }
    }

    override fun confirmRequestMoney(request: ConfirmRequestMoneyRequestGatewayModel, callback: (ConfirmRequestMoneyResponseGatewayModel) -> Unit) {
        // true means pay: the request is answered from originIdc using the PIN.
        MBWayAppSDK.answerRequest(request.operationPlayerCode, request.originIdc, request.pin, true) {
            callback(ConfirmRequestMoneyResponseGatewayModel().withSDKStatus(it))
        }
    }

    override fun rejectRequestMoney(request: RejectRequestMoneyRequestGatewayModel, callback: (RejectRequestMoneyResponseGatewayModel) -> Unit) {
        // Refusing needs no card or PIN, so both are null and the flag is false.
        MBWayAppSDK.answerRequest(request.operationPlayerCode, null, null, false) { callback(RejectRequestMoneyResponseGatewayModel().withSDKStatus(it)) }
    }

    override fun confirmQRCodeRequestMoneyPayment(request: ConfirmQRCodeRequestMoneyRequestModel, callback: (ConfirmQRCodeRequestMoneyResponseModel) -> Unit) {
        // The QR variant takes no card: only the code, PIN and accept flag.
        MBWayAppSDK.answerQRCodeRequestMoney(request.operationPlayerCode, request.pin, true) {
            callback(ConfirmQRCodeRequestMoneyResponseModel().withSDKStatus(it))
        }
    }

    override fun rejectQRCodeRequestMoneyPayment(request: RejectQRCodeRequestMoneyRequestModel, callback: (RejectQRCodeRequestMoneyResponseModel) -> Unit) {
        // Refusing sends no PIN, only the code and false.
        MBWayAppSDK.answerQRCodeRequestMoney(request.operationPlayerCode, null, false) {
            callback(RejectQRCodeRequestMoneyResponseModel().withSDKStatus(it))
        }
    }
    //endregion

    //region Send money
    override fun requestTransfer(request: RequestTransferRequestGatewayModel, callback: (RequestTransferResponseGatewayModel) -> Unit) {
        // The code is copied as the SDK gives it, without the empty-string default that
        // requestMoney applies.
        MBWayAppSDK.requestTransfer(request.operationCode, request.pin, request.description, request.gifCode) { statusCode, code ->
            callback(RequestTransferResponseGatewayModel().withSDKStatus(statusCode).apply { operationPlayerCode = code })
        }
    }

    /** The prepared transfer already names the holder's destination card. */
    override fun requestTransferInService(request: RequestTransferRequestGatewayModel, callback: (RequestTransferResponseGatewayModel) -> Unit) =
        requestTransfer(request, callback)

    override fun confirmP2PTransfer(request: ConfirmP2PTransferRequestGatewayModel, callback: (ConfirmP2PTransferResponseGatewayModel) -> Unit) {
        // Accepting an incoming transfer names the receiving card but sends no PIN, unlike
        // approveCashout, which sends both.
        MBWayAppSDK.answerIncomingTransfer(request.serviceOperationCode, request.idc, null, true) {
            callback(ConfirmP2PTransferResponseGatewayModel().withSDKStatus(it))
        }
    }

    override fun cancelP2PTransfer(request: CancelTransferRequestGatewayModel, callback: (CancelTransferResponseGatewayModel) -> Unit) {
        // Same SDK call and arguments as rejectTransfer and rejectCashout; only the response type
        // differs.
        MBWayAppSDK.answerIncomingTransfer(request.serviceOperationCode, null, null, false) {
            callback(CancelTransferResponseGatewayModel().withSDKStatus(it))
        }
    }

    override fun getTransferFee(request: TransferFeeRequestGatewayModel, callback: (TransferFeeResponseGatewayModel) -> Unit) {
        // The SDK callback gives status, operation code, fee and the origin and destination
        // accounts, in that order. The operation code is the one requestTransfer later confirms.
        MBWayAppSDK.getTransferFee(request.idc, request.phoneNumber, request.idcDestination, request.amount, request.currencyCode) { statusCode, code, fee, origin, destination ->
            callback(TransferFeeResponseGatewayModel().withSDKStatus(statusCode).apply {
                operationCode = code
                transferFee = fee
                originAccount = origin
                destinationAccount = destination
                // Taken from the SDK's offline card list, not from this answer. It is true only
                // when a card with the request's idc is there and verified, so a missing card
                // gives false.
                isVerified = MBWayAppSDK.getOfflineCards().firstOrNull { it.idc == request.idc }?.verified == true
            })
        }
    }

    override fun getTransferFeeInService(request: TransferFeeRequestGatewayModel, callback: (TransferFeeResponseGatewayModel) -> Unit) =
        getTransferFee(request, callback)

    override fun rejectTransfer(request: RejectTransferRequestGatewayModel, callback: (RejectTransferResponseGatewayModel) -> Unit) {
        // Same call as cancelP2PTransfer; kept separate only for its response type.
        MBWayAppSDK.answerIncomingTransfer(request.serviceOperationCode, null, null, false) {
            callback(RejectTransferResponseGatewayModel().withSDKStatus(it))
        }
    }

    override fun getOperationFees(request: GetOperationFeesRequestGatewayModel, callback: (GetOperationFeesResponseGatewayModel) -> Unit) {
        MBWayAppSDK.getOperationFees(request.idc, request.operationPlayerCode) { statusCode, fee, origin, destination ->
            callback(GetOperationFeesResponseGatewayModel().withSDKStatus(statusCode).apply {
                // A null fee leaves transferFees at the model's own default instead of overwriting
                // it with null.
                fee?.let { transferFees = it }
                originAccount = origin
                destinationAccount = destination
            })
        }
    }

    /**
     * A verified transfer is confirmed by the identity check that the SDK runs on the activity; the
     * PIN kept in memory for the session goes with it.
     */
    override fun requestVerifiedTransfer(request: RequestVerifiedTransferRequestGatewayModel, onResult: (RequestTransferResponseGatewayModel) -> Unit, onCancelled: () -> Unit) {
        // If the activity is already finishing, onCancelled runs at once and the SDK is never
        // called.
        if (request.activity.isFinishing) return onCancelled()
        // With no PIN in memory an empty string is sent. onCancelled goes to the SDK, which
        // decides when to call it, and onResult runs only from the SDK's result callback.
        MBWayAppSDK.requestVerifiedTransfer(request.activity, request.operationCode, MemoryData.getInstance().pin?.toString().orEmpty(), request.description,
            request.gifCode, onCancelled) { statusCode, code ->
            onResult(RequestTransferResponseGatewayModel().withSDKStatus(statusCode).apply { operationPlayerCode = code })
        }
    }

    override fun requestVerifiedTransferInService(request: RequestVerifiedTransferRequestGatewayModel, onResult: (RequestTransferResponseGatewayModel) -> Unit, onCancelled: () -> Unit) =
        requestVerifiedTransfer(request, onResult, onCancelled)
    //endregion

    //region Incoming transfers waiting for a card
    override fun rejectCashout(request: RejectCashoutRequestModel, callback: (BaseSDKResponse) -> Unit) {
        // Refusing a cashout passes no card or PIN.
        MBWayAppSDK.answerIncomingTransfer(request.operationPlayerCode, null, null, false) { callback(BaseSDKResponse().withSDKStatus(it)) }
    }

    override fun approveCashout(request: ApproveCashoutRequestModel, callback: (BaseSDKResponse) -> Unit) {
        // Approving names the receiving card and sends the PIN.
        MBWayAppSDK.answerIncomingTransfer(request.operationPlayerCode, request.cardIdc, request.pin, true) { callback(BaseSDKResponse().withSDKStatus(it)) }
    }
    //endregion

    //region Bill split
    override fun requestBillSplit(request: RequestBillSplitRequestGatewayModel, callback: (RequestBillSplitResponseGatewayModel) -> Unit) {
        // The owner's share is sent only when included and above zero. Example: isOwnerIncludeFlag
        // true with amountOwner 0 sends null, the same as leaving the owner out.
        MBWayAppSDK.requestBillSplit(request.selectedCard.idc, request.operationPlayerList, request.amountOwner.takeIf { request.isOwnerIncludeFlag && it > 0 },
            request.currencyCode, request.description, request.pin) { statusCode, code ->
            callback(RequestBillSplitResponseGatewayModel().withSDKStatus(statusCode).apply { operationPlayerCode = code.orEmpty() })
        }
    }

    override fun cancelBillSplit(request: CancelBillSplitRequestGatewayModel, callback: (CancelRequestBillSplitResponseGatewayModel) -> Unit) {
        // The same cancelRequest call that cancelRequestMoney uses.
        MBWayAppSDK.cancelRequest(request.operationPlayerCode) { callback(CancelRequestBillSplitResponseGatewayModel().withSDKStatus(it)) }
    }

    override fun confirmBillSplit(request: ConfirmBillSplitRequestGatewayModel, callback: (ConfirmBillSplitResponseGatewayModel) -> Unit) {
        // Paying a share uses the same answerRequest as confirmRequestMoney, with card, PIN and
        // true.
        MBWayAppSDK.answerRequest(request.operationPlayerCode, request.idc, request.pin, true) { callback(ConfirmBillSplitResponseGatewayModel().withSDKStatus(it)) }
    }

    override fun rejectBillSplit(request: RejectBillSplitRequestGatewayModel, callback: (RejectBillSplitResponseGatewayModel) -> Unit) {
        // Refusing a share passes nulls and false, as rejectRequestMoney does.
        MBWayAppSDK.answerRequest(request.operationPlayerCode, null, null, false) { callback(RejectBillSplitResponseGatewayModel().withSDKStatus(it)) }
    }
    //endregion

    override fun getReceipt(request: GetReceiptRequestGatewayModel, callback: (GetReceiptResponseGatewayModel) -> Unit) {
        // The SDK gives only a status here, so the response holds just the status fields.
        MBWayAppSDK.getReceipt(request.operationPlayerCode, request.pin) { callback(GetReceiptResponseGatewayModel().withSDKStatus(it)) }
    }
}

/*
 * Declares the gateway operations for money requests, QR-code request payments, transfers, fees,
 * cashouts, bill splits and receipts, all in callback style: each method takes a request model,
 * returns nothing and hands its response to a function parameter instead. Most methods use gateway
 * models from gatewaymodels.transfer. The QR-code methods take presenter models instead, and the
 * cashout methods take SDK models and answer with a bare BaseSDKResponse, so implementations deal
 * with three model layers. The contract keeps no state and fixes no call order, so any sequencing
 * between a request and its later confirm, cancel or reject lives in implementations and callers.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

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
import pt.sibs.android.mbway.repositories.sdk.models.transfer.ApproveCashoutRequestModel
import pt.sibs.android.mbway.repositories.sdk.models.transfer.RejectCashoutRequestModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Every method returns Unit, so a caller learns the outcome only through the callback it passed.
 * An implementation that skips the callback on some path leaves the caller with no other signal
 * that the call has ended.
 */
interface TransferGatewayContract {

  fun requestMoney(request: RequestMoneyRequestGatewayModel, callback: (RequestMoneyResponseGatewayModel) -> Unit)
  fun cancelRequestMoney(request: CancelRequestMoneyRequestGatewayModel, callback: (CancelRequestMoneyResponseGatewayModel) -> Unit)
  fun confirmRequestMoney(request: ConfirmRequestMoneyRequestGatewayModel, callback: (ConfirmRequestMoneyResponseGatewayModel) -> Unit)
  /**
   * Takes and answers with presenter-layer models rather than gateway models, so no gateway model
   * sits between the presenter and this call.
   */
  fun confirmQRCodeRequestMoneyPayment(
    request: ConfirmQRCodeRequestMoneyRequestModel,
    callback: (ConfirmQRCodeRequestMoneyResponseModel) -> Unit
  )
  fun rejectQRCodeRequestMoneyPayment(
      request: RejectQRCodeRequestMoneyRequestModel,
      callback: (RejectQRCodeRequestMoneyResponseModel) -> Unit
  )
  fun rejectRequestMoney(request: RejectRequestMoneyRequestGatewayModel, callback: (RejectRequestMoneyResponseGatewayModel) -> Unit)

  fun requestTransfer(request: RequestTransferRequestGatewayModel, callback: (RequestTransferResponseGatewayModel) -> Unit)
  /**
   * Uses the same request and response types as requestTransfer, so a caller can route one request
   * model to either method without converting it.
   */
  fun requestTransferInService(request: RequestTransferRequestGatewayModel, callback: (RequestTransferResponseGatewayModel) -> Unit)

  fun confirmP2PTransfer(request: ConfirmP2PTransferRequestGatewayModel, callback: (ConfirmP2PTransferResponseGatewayModel) -> Unit)
  fun cancelP2PTransfer(request: CancelTransferRequestGatewayModel, callback: (CancelTransferResponseGatewayModel) -> Unit)
  fun getTransferFee(request: TransferFeeRequestGatewayModel, callback: (TransferFeeResponseGatewayModel) -> Unit)
  /**
   * Shares its request and response types with getTransferFee, so fee handling can be reused
   * between the two.
   */
  fun getTransferFeeInService(request: TransferFeeRequestGatewayModel, callback: (TransferFeeResponseGatewayModel) -> Unit)
  fun rejectTransfer(request: RejectTransferRequestGatewayModel, callback: (RejectTransferResponseGatewayModel) -> Unit)
  fun getOperationFees(request: GetOperationFeesRequestGatewayModel, callback: (GetOperationFeesResponseGatewayModel) -> Unit)
  /**
   * Splits the outcome over two callbacks: onResult carries the same response type as
   * requestTransfer, while onCancelled carries nothing, so a cancelled flow yields no response
   * fields and callers must handle both paths.
   */
  fun requestVerifiedTransfer(
      request: RequestVerifiedTransferRequestGatewayModel,
      onResult: (RequestTransferResponseGatewayModel) -> Unit,
      onCancelled: () -> Unit
  )
  /**
   * Mirrors requestVerifiedTransfer, with the same request type and the same two-callback shape.
   */
  fun requestVerifiedTransferInService(
      request: RequestVerifiedTransferRequestGatewayModel,
      onResult: (RequestTransferResponseGatewayModel) -> Unit,
      onCancelled: () -> Unit
  )
  
  /**
   * Cashout calls take SDK request models and answer with plain BaseSDKResponse, which has no
   * cashout-specific response fields.
   */
  fun rejectCashout(request: RejectCashoutRequestModel, callback: (BaseSDKResponse) -> Unit)
  fun approveCashout(request: ApproveCashoutRequestModel, callback: (BaseSDKResponse) -> Unit)

  /**
   * Bill-split calls mirror the money-request set above with request, cancel, confirm and reject,
   * each with its own request and response model.
   */
  fun requestBillSplit(request: RequestBillSplitRequestGatewayModel, callback: (RequestBillSplitResponseGatewayModel) -> Unit)
  fun cancelBillSplit(request: CancelBillSplitRequestGatewayModel, callback: (CancelRequestBillSplitResponseGatewayModel) -> Unit)
  fun confirmBillSplit(request: ConfirmBillSplitRequestGatewayModel, callback: (ConfirmBillSplitResponseGatewayModel) -> Unit)
  fun rejectBillSplit(request: RejectBillSplitRequestGatewayModel,callback: (RejectBillSplitResponseGatewayModel) -> Unit)

  fun getReceipt(request: GetReceiptRequestGatewayModel, callback: (GetReceiptResponseGatewayModel) -> Unit)

}

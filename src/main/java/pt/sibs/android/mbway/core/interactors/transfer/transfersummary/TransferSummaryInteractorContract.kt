/*
 * Declares the operations that follow the transfer summary. Each request runs once against the
 * gateway and answers through its callback, while getFullCard and setupPopupPendingOperation
 * return directly.
 */
package pt.sibs.android.mbway.core.interactors.transfer.transfersummary

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.Contact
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
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel

interface TransferSummaryInteractorContract {
    /**
     * Sends money; on success the implementation adds the alias to recents.
     */
    fun sendMoney(request: RequestTransferRequestPresenterModel, callback: (RequestTransferResponsePresenterModel) -> Unit)
    /**
     * onResult receives the answer, while onCancelled takes no value and is handed to the gateway.
     */
    fun sendMoneyWithVerified(request: VerifiedTransferRequestPresenterModel, onResult: (RequestTransferResponsePresenterModel) -> Unit, onCancelled: () -> Unit)
    /**
     * Asks a contact for money; on success the phone number becomes a recent alias.
     */
    fun requestMoney(request: RequestMoneyRequestPresenterModel, callback: (RequestMoneyResponsePresenteModel) -> Unit)
    /**
     * Splits a bill; the holder's share is computed from the total only when the holder is
     * included.
     */
    fun requestBillsplit(request: RequestBillSplitRequestPresenterModel, callback: (RequestBillSplitResponsePresenterModel) -> Unit)
    /**
     * Passes the request and the callback straight to the gateway.
     */
    fun confirmQRCodeRequestMoneyPayment(request: ConfirmQRCodeRequestMoneyRequestModel, callback: (ConfirmQRCodeRequestMoneyResponseModel) -> Unit)
    /**
     * Same pass-through as above, for rejecting.
     */
    fun rejectQRCodeRequestMoneyPayment(request: RejectQRCodeRequestMoneyRequestModel, callback: (RejectQRCodeRequestMoneyResponseModel) -> Unit)
    /**
     * Fee before a transfer; a destination card idc switches the call to the in-service fee call.
     */
    fun getTransferFees(request: GetTransferFeesRequestPresenterModel, callback: (GetTransferFeesResponsePresenterModel) -> Unit)
    /**
     * Fees of an existing operation; the fee is filled only on success, and the operation code
     * comes from the request.
     */
    fun getOperationFees(request: GetOperationFeesRequestPresenterModel, callback: (GetTransferFeesResponsePresenterModel) -> Unit)
    /** The card of the view model as the app keeps it; null when there is none with its idc. */
    fun getFullCard(card: CardViewModel?): Card?
    /** Keeps the bill-split participants who are not users of the service, to be invited. */
    fun setupPopupPendingOperation(invitedToClickList: List<Contact>)
}

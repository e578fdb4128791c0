/*
 * Declares what the activity details layer may ask of its interactor. The operation calls return
 * nothing and answer through a callback with a presenter model. The name and card lookups return
 * their result at once.
 */
package pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer

import pt.sibs.android.mbway.core.entities.Card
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

/**
 * Each operation method reports its outcome only through the callback it is given.
 */
interface ActivityDetailsInteractorContract {

    /**
     * Looks up one operation by its player code and hands back its details.
     */
    fun getActivityDetails(request: ActivityDetailsRequestPresenterModel, callback: (ActivityDetailsResponsePresenterModel) -> Unit)
    /**
     * Cancels the operation named in the request, and the callback gets only a status.
     */
    fun cancelOperation(request: CancelOperationRequestPresenterModel, callback: (CancelOperationResponsePresenterModel) -> Unit)
    /**
     * Accepts a pending operation with a card and PIN. The implementation shown accepts a P2P
     * transfer through the transfer gateway without the PIN.
     */
    fun confirmOperation(request: ConfirmOperationRequestPresenterModel, callback: (ConfirmOperationResponsePresenterModel) -> Unit)
    /**
     * Declines the operation identified inside the request's activity details.
     */
    fun rejectOperation(request: RejectOperationRequestPresenterModel, callback: (RejectOperationResponsePresenterModel) -> Unit)
    /**
     * Sends reminders to the request's destinations, which are identified by their aliases.
     */
    fun remindPlayers(request: RemindPlayersRequestPresenterModel, callback: (RemindPlayersResponsePresenterModel) -> Unit)
    /**
     * Requests the operation's receipt, sending the holder's PIN.
     */
    fun getReceipt(request: GetReceiptRequestPresenterModel, callback: (GetReceiptResponsePresenterModel) -> Unit)
    /**
     * Fetches the fees of an operation for the card given by idc, and the answer may hold none.
     */
    fun getOperationFees(request: GetOperationFeesRequestPresenterModel, callback: (GetOperationFeesResponsePresenterModel) -> Unit)

    /**
     * The contact's name when the service knows the alias, else the formatted number; the callback,
     * when given, gets the same text.
     */
    fun getAliasName(alias: String?, callback: ((String) -> Unit)? = null): String
    /**
     * Returns the card at once rather than through a callback, and null means none was found.
     */
    fun getCardByIdc(idc: String?): Card?
    fun selectCardToReceive(operationAmount: Int, hasPermissionToSendRequests: Boolean): Card?
    fun selectCardToSendTransfer(operationAmount: Int, hasPermissionToSendRequests: Boolean): Card?
}

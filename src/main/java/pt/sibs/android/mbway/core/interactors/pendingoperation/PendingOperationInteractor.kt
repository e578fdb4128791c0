/*
 * Fetches a pending withdrawal operation. The presenter's PIN, touch ID tag and operation player
 * code go to the gateway. The answer is copied into a new presenter model: the base status fields
 * plus pendingOpApp.
 */
package pt.sibs.android.mbway.core.interactors.pendingoperation

import pt.sibs.android.mbway.core.gatewaycontracts.PendingOperationGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.pendingoperation.PendingOperationRequestGatewayModel
import pt.sibs.android.mbway.core.presentermodels.withdrawal.WithdrawalPendingOperationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.withdrawal.WithdrawalPendingOperationResponsePresenterModel

class PendingOperationInteractor {

    /**
     * This is private and lateinit, so setGateway is the only way to fill it. It must run before
     * getPendingOperation, which otherwise throws UninitializedPropertyAccessException.
     */
    private lateinit var gateway: PendingOperationGatewayContract

    fun setGateway(gateway: PendingOperationGatewayContract) {
        this.gateway = gateway
    }

    fun getPendingOperation(request: WithdrawalPendingOperationRequestPresenterModel, callback: (WithdrawalPendingOperationResponsePresenterModel) -> Unit) {
        gateway.getPendingOperations(PendingOperationRequestGatewayModel(request.pin, request.touchIdTag, request.operationPlayerCode)) { response ->
            callback(WithdrawalPendingOperationResponsePresenterModel().apply {
                statusCode = response.statusCode
                statusMessage = response.statusMessage
                title = response.title
                icon = response.icon
                actionText = response.actionText
                succeed = response.succeed
                // This is the only field beyond the base status fields that the presenter gets
                // from the answer.
                pendingOpApp = response.pendingOpApp
            })
        }
    }
}

/*
 * Declares the single gateway call that fetches pending operations, delivering the response model
 * to the callback rather than returning it.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.pendingoperation.PendingOperationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.pendingoperation.PendingOperationResponseGatewayModel

interface PendingOperationGatewayContract {

    fun getPendingOperations(
        request: PendingOperationRequestGatewayModel,
        callback: ((PendingOperationResponseGatewayModel) -> Unit)
    )
}

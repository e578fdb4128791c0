/*
 * Asks MBWayAppSDK for the pending operation behind an operation code, using the PIN, and returns
 * it together with the status from withSDKStatus through the caller's callback.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.gatewaycontracts.PendingOperationGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.pendingoperation.PendingOperationRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.pendingoperation.PendingOperationResponseGatewayModel
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class PendingOperationGateway : PendingOperationGatewayContract {

    override fun getPendingOperations(request: PendingOperationRequestGatewayModel, callback: (PendingOperationResponseGatewayModel) -> Unit) {
        // pendingOpApp is set to whatever the SDK gives, whatever the status, so callers check
        // succeed before using it.
        MBWayAppSDK.getPendingOperation(request.operationPlayerCode, request.pin) { statusCode, pending ->
            callback(PendingOperationResponseGatewayModel().withSDKStatus(statusCode).apply { pendingOpApp = pending })
        }
    }
}

/*
 * Extends BaseSDKResponse with one nullable PendingOperationApp, which stays null until a caller
 * assigns it.
 */
package pt.sibs.android.mbway.core.gatewaymodels.pendingoperation

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.model.PendingOperationApp

class PendingOperationResponseGatewayModel : BaseSDKResponse() {
    var pendingOpApp: PendingOperationApp? = null
}

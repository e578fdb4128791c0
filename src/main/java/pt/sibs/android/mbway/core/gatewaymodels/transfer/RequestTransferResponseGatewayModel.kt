/*
 * Transfer result, adding an optional player code to BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.gatewaymodels.transfer

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Request Transfer Response object.
 *
 */
class RequestTransferResponseGatewayModel : BaseSDKResponse() {
    /**
     * It stays null unless a value is assigned.
     */
    var operationPlayerCode: String? = null
}

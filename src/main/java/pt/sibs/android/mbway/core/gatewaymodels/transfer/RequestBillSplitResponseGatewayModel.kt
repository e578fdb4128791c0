/*
 * Bill split result, adding one player code to BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.gatewaymodels.transfer

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Bill Split SDK Response object.
 *
 */
class RequestBillSplitResponseGatewayModel : BaseSDKResponse() {
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var operationPlayerCode: String
}

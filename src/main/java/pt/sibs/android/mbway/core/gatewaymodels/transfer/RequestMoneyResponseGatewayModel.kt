/*
 * Money request result, adding one player code to BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.gatewaymodels.transfer

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Request Money SDK Response object.
 *
 */
class RequestMoneyResponseGatewayModel : BaseSDKResponse() {
    /**
     * It must be assigned before any read, or access throws.
     */
    lateinit var operationPlayerCode: String
}

/*
 * Extends BaseSDKResponse with an optional operationPlayerCode, null until set.
 */
package pt.sibs.android.mbway.core.gatewaymodels.activation

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class NumberActivationResponseGatewayModel () : BaseSDKResponse() {
    var operationPlayerCode : String? = null
}

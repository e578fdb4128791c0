/*
 * A response type with no members beyond those of BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.gatewaymodels.changepin

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ChangePinResponseGatewayModel: BaseSDKResponse() {
}

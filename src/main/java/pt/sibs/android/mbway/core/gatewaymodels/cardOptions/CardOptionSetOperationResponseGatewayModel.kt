/*
 * A response type that adds no members of its own to BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.gatewaymodels.cardOptions

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class CardOptionSetOperationResponseGatewayModel: BaseSDKResponse() {
}

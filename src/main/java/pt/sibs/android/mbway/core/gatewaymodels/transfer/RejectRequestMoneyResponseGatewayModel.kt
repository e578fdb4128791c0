/*
 * Response type that adds no members beyond what BaseSDKResponse declares.
 */
package pt.sibs.android.mbway.core.gatewaymodels.transfer

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class RejectRequestMoneyResponseGatewayModel : BaseSDKResponse()

/*
 * Response type that declares no members of its own beyond BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.gatewaymodels.contacts

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class RemindPlayerRequestMoneyResponseGatewayModel : BaseSDKResponse()

/*
 * Declares no fields beyond those inherited from BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.gatewaymodels.scauthentication

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ScAuthenticationResponseGatewayModel : BaseSDKResponse() {
}

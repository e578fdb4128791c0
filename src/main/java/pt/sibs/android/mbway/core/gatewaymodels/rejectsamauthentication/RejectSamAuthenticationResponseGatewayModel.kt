/*
 * Adds nothing to BaseSDKResponse, so its inherited members are all it holds.
 */
package pt.sibs.android.mbway.core.gatewaymodels.rejectsamauthentication

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class RejectSamAuthenticationResponseGatewayModel : BaseSDKResponse() {
}

/*
 * Response type adding no fields to those inherited from BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.gatewaymodels.confirmsamauthentication

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ConfirmSamAuthenticationResponseGatewayModel : BaseSDKResponse()

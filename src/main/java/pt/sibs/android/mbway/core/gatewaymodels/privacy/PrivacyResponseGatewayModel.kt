/*
 * Adds no fields, so only members inherited from BaseSDKResponse apply.
 */
package pt.sibs.android.mbway.core.gatewaymodels.privacy

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class PrivacyResponseGatewayModel : BaseSDKResponse(){
}

/*
 * Response model that adds one nullable operationPlayerCode, null until set, to BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.gatewaymodels.editprofile

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class EditProfileResponseGatewayModel : BaseSDKResponse() {
    var operationPlayerCode: String? = null
}

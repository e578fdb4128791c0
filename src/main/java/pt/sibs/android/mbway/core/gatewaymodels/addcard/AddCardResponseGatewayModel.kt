package pt.sibs.android.mbway.core.gatewaymodels.addcard

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 *
Class that represents the model to be used in the Interactors.
Used by the [SDKGateway] to convert [AddCardResponseSDKModel] to [AddCardResponseGatewayModel].
 */
class AddCardResponseGatewayModel : BaseSDKResponse() {
    /**
     * Non-null with an empty default, so absence cannot show as null.
     */
    var idc: String = ""
}

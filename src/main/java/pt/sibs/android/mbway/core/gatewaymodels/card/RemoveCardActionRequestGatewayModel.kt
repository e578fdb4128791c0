package pt.sibs.android.mbway.core.gatewaymodels.card

/**
 *
Class that represents the model to be used with the SDK Repository.
Used by the [SDKGateway] to create the [RemoveCardActionRequestSDKModel].
 */
class RemoveCardActionRequestGatewayModel(
        var idc: String?,
        var pin: String,
        var touchID: Boolean
)

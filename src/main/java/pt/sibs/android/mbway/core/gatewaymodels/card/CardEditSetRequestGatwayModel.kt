package pt.sibs.android.mbway.core.gatewaymodels.card

/**
 *
Class that represents the model to be used with the SDK Repository.
Used by the [SDKGateway] to create the [CardEditSetRequestSDKModel].
 */
class CardEditSetRequestGatwayModel (
        var cardIDC: String,
        var newName: String,
        var pin: String,
        var touchID: Boolean
)

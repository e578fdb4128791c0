package pt.sibs.android.mbway.core.gatewaymodels.card

/**
 *
Class that represents the model to be used with the SDK Repository.
Used by the [SDKGateway] to create the [CardConfirmRequestSDKModel].
 */
class CardConfirmRequestGatewayModel (
        val pin: String? = null,
        val touchID: Boolean? = null,
        val authCode: String
)

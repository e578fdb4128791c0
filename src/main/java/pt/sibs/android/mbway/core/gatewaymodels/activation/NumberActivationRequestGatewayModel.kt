/*
 * Carries a phone number and PIN as non-null strings for activation.
 */
package pt.sibs.android.mbway.core.gatewaymodels.activation

class NumberActivationRequestGatewayModel (
    val phoneNumber : String,
    val pin: String
)

/*
 * Holds the operation player code, PIN and touchId flag, all immutable.
 */
package pt.sibs.android.mbway.core.gatewaymodels.confirmsamauthentication

class ConfirmSamAuthenticationRequestGatewayModel(
    val operationPlayerCode: String,
    val pin: String,
    val touchId: Boolean
)

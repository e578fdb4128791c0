/*
 * Bundles a PIN, a touchID flag and an operationPlayerCode, all non-null.
 */
package pt.sibs.android.mbway.core.gatewaymodels.scauthentication

class ScAuthenticationRequestGatewayModel(val pin: String, val touchID: Boolean, val operationPlayerCode: String) {
}

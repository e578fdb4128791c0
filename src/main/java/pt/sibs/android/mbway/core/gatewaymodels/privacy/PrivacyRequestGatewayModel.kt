/*
 * Carries an allow flag, a non-null PIN and a touchID flag.
 */
package pt.sibs.android.mbway.core.gatewaymodels.privacy

class PrivacyRequestGatewayModel(val allow: Boolean, val pin: String, val touchID: Boolean) {
}

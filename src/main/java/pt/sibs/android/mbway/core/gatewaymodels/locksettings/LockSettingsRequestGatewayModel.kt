/*
 * Immutable request pairing a permission flag with an optional pin that defaults to null when
 * omitted.
 */
package pt.sibs.android.mbway.core.gatewaymodels.locksettings

data class LockSettingsRequestGatewayModel(val permission: Boolean, val pin: String? = null)

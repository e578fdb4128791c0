/*
 * Request holding the current and new lock codes, both nullable and reassignable after
 * construction.
 */
package pt.sibs.android.mbway.core.gatewaymodels.locksettings.change

class LockSettingsChangeRequestGatewayModel(var currentLockCode: String?, var newLockCode: String?)

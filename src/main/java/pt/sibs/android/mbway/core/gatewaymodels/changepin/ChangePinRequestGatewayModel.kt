/*
 * Holds pin, an optional touchID and newPin; a call that skips touchID must name newPin, because
 * newPin has no default.
 */
package pt.sibs.android.mbway.core.gatewaymodels.changepin

class ChangePinRequestGatewayModel(var pin: String?, var touchID: Boolean? = null, var newPin: String?)

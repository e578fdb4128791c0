/*
 * A request with an optional integer value, PIN and touchID flag, all of which default to null.
 */
package pt.sibs.android.mbway.core.gatewaymodels.changelimits.setlimit

class LimitAppRequestGatewayModel(var value: Int? = null, var pin: String? = null, var touchID: Boolean? = null)

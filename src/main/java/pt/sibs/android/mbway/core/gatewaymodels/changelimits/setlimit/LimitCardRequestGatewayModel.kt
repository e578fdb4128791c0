/*
 * A request pairing a card idc and an integer value with a PIN and a touchID flag, all of which
 * default to null.
 */
package pt.sibs.android.mbway.core.gatewaymodels.changelimits.setlimit

class LimitCardRequestGatewayModel(var pin: String? = null,
                                   var touchID: Boolean? = null,
                                   var idc: String? = null,
                                   var value: Int? = null)

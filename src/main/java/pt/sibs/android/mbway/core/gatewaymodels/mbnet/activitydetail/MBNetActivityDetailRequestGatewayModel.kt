/*
 * Mutable request whose fields all have defaults, so callers may pass only what they need; strings
 * start null and touchIdFlag starts false.
 */
package pt.sibs.android.mbway.core.gatewaymodels.mbnet.activitydetail

class MBNetActivityDetailRequestGatewayModel(
    var idc: String? = null,
    var virtualCardId: String? = null,
    var virtualCardPan: String? = null,
    var pin: String? = null,
    var touchIdFlag: Boolean = false,
    var virtualCardTemporaryPanId: String? = null
)

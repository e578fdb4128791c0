package pt.sibs.android.mbway.core.gatewaymodels.contacts

import sibs.intra.sw.mbwaysdk.implementation.services.model.MBWAYContactObject

/**
 *
 * @property contacts List<MBWAYContactObject>
 */
class SearchContactsMBWayRequestGatewayModel(
    val contacts: List<MBWAYContactObject>,
    var forceUpdate: Boolean = false,
    var isVerifyAddedContact: Boolean = false
)

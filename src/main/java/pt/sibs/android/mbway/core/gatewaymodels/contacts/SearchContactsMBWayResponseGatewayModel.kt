/*
 * Extends BaseSDKResponse with a mutable list of contacts.
 */
package pt.sibs.android.mbway.core.gatewaymodels.contacts

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

import sibs.intra.sw.mbwaysdk.implementation.services.model.MBWAYContactObject

class SearchContactsMBWayResponseGatewayModel : BaseSDKResponse() {

    /**
     * Starts as an empty ArrayList rather than null, so reading it before assignment yields no
     * entries.
     */
    var contacts: List<MBWAYContactObject> = ArrayList()
}

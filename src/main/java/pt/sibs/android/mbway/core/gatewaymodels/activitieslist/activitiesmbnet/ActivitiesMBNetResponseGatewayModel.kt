/*
 * Extends BaseSDKResponse with virtual-card activity results; the list starts empty and
 * moreResultsIndicator starts false.
 */
package pt.sibs.android.mbway.core.gatewaymodels.activitieslist.activitiesmbnet

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.implementation.services.model.VirtualCardObject

class ActivitiesMBNetResponseGatewayModel () : BaseSDKResponse() {
    var bankCode : String? = null
    var moreResultsIndicator : Boolean = false
    var virtualCardPan : String? = null
    var virtualCardTemporaryPanId : String? = null
    /**
     * This field and currencyCode start at -1, so an unset value stays distinguishable from zero.
     */
    var virtualCardGenerationDailyAmountLeft : Int = -1
    var currencyCode : Int = -1
    var virtualCardList : List<VirtualCardObject> = mutableListOf()
}

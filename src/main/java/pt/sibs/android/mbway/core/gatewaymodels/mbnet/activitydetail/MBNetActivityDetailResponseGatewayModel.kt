/*
 * Response extending BaseSDKResponse with an idc, an optional virtual card, an optional card and
 * an operation history list.
 */
package pt.sibs.android.mbway.core.gatewaymodels.mbnet.activitydetail

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.implementation.services.model.FinancialOperationHistoryObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.VirtualCardObject

class MBNetActivityDetailResponseGatewayModel : BaseSDKResponse() {
    var idc: String? = null
    var virtualCard: VirtualCardObject? = null
    var card: Card? = null
    /**
     * Starts empty rather than null, so readers can iterate without a null check; the declared
     * type is read-only List.
     */
    var financialOpList: List<FinancialOperationHistoryObject> = ArrayList<FinancialOperationHistoryObject>().toMutableList()
}

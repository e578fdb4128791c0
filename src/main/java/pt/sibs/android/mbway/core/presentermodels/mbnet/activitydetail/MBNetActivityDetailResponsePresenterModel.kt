/*
 * An activity-detail response holding the card data, a virtual card and its operation history on
 * top of BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.presentermodels.mbnet.activitydetail

import java.util.ArrayList

import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.VirtualCard
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

import sibs.intra.sw.mbwaysdk.implementation.services.model.FinancialOperationHistoryObject

class MBNetActivityDetailResponsePresenterModel : BaseSDKResponse() {
    var card: Card? = null
    /**
     * This is non-null and starts as a fresh VirtualCard, so readers need no null check.
     */
    var virtualCard: VirtualCard = VirtualCard()
    /**
     * This starts as an empty list. Because it is declared as List, holders see it as read-only,
     * so replace the whole list to update it.
     */
    var financialOpList: List<FinancialOperationHistoryObject> = ArrayList<FinancialOperationHistoryObject>().toMutableList()
    var idc: String? = null
}

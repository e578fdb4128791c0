/*
 * Holds an idc, a virtual card and that card's financial operation history for one detail view.
 */
package pt.sibs.android.mbway.mobileui.viewmodels

import pt.sibs.android.mbway.core.entities.VirtualCard
import sibs.intra.sw.mbwaysdk.implementation.services.model.FinancialOperationHistoryObject

class MBNetActivityDetailViewModel {
    var idc: String? = null
    var virtualCard: VirtualCard? = null
    /**
     * Typed as a read-only List though created mutable; assign a new list to replace the history.
     */
    var financialOpList: List<FinancialOperationHistoryObject> = mutableListOf()
}

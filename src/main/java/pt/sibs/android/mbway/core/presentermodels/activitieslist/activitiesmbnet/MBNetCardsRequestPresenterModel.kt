/*
 * Request parameters for a card search; only cardIdc is a val, and every parameter after the two
 * search integers has a default, so callers need pass only three.
 */
package pt.sibs.android.mbway.core.presentermodels.activitieslist.activitiesmbnet

import java.util.Date

import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter.EnumVirtualCardTypesForFilter

class MBNetCardsRequestPresenterModel(
    val cardIdc: String?,
    var virtualCardSearchState: Int,
    var virtualCardSearchType: Int,
    var virtualCardType: String = EnumVirtualCardTypesForFilter.ALL_CARD_TYPES.code,
    var virtualCardPAN: String? = null,
    var virtualCardIssueDate: Date? = null,
    var pin: String? = null,
    var touchIdFlag: Boolean? = false,
    var virtualCardTemporaryPanId: String? = null
) {
    companion object {
        /**
         * Named constant for the value 1 of virtualCardSearchType.
         */
        const val SEARCH_TYPE_EMISSION = 1
    }

}

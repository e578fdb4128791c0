/*
 * Response model extending BaseSDKResponse that carries a page of card results, both as
 * MBNetCardItemViewModel items and as VirtualCard entities, along with bank, card, currency and
 * more-results fields.
 */
package pt.sibs.android.mbway.core.presentermodels.activitieslist.activitiesmbnet

import pt.sibs.android.mbway.core.entities.VirtualCard
import pt.sibs.android.mbway.mobileui.viewmodels.MBNetCardItemViewModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ActivitiesMBNetResponsePresenterModel: BaseSDKResponse() {
    var bankCode: String? = null
    var moreResultsIndicator: Boolean = false
    var virtualCardPan: String? = null
    var virtualCardTemporaryPanId: String? = null
    /**
     * Non-null Int that starts at -1, as does currencyCode, until a value is assigned.
     */
    var virtualCardGenerationDailyAmountLeft: Int = -1
    var currencyCode:Int = -1
    /**
     * Typed as read-only List but initialised with an empty mutable list; update it by replacing
     * the whole list.
     */
    var viewModelListCard: List<MBNetCardItemViewModel> = mutableListOf()
    var virtualCardList: List<VirtualCard> = mutableListOf()
}

/*
 * Mutable holder combining card-level fields with two lists: item view models and the VirtualCard
 * entities behind them.
 */
package pt.sibs.android.mbway.mobileui.viewmodels

import pt.sibs.android.mbway.core.entities.VirtualCard

class MBNetCardViewModel {
    var bankCode : String? = null
    var moreResultsIndicator : Boolean = false
    var virtualCardPan : String? = null
    var virtualCardTemporaryPanId : String? = null
    /**
     * Stays -1 until assigned, as currencyCode does.
     */
    var virtualCardDailyAmountLeft : Int = -1
    var currencyCode : Int = -1
    /**
     * Nothing here keeps this in step with virtualCardList; callers fill each list.
     */
    var viewModelListCard: MutableList<MBNetCardItemViewModel> = mutableListOf()
    var virtualCardList: MutableList<VirtualCard> = mutableListOf()
}

/*
 * Builds the card lists for the two filter forms and passes each filter or date request unchanged
 * to the router. Each list is rebuilt from CardsWrapperUtil on every call, with no caching. The
 * navigation methods keep no state of their own and depend on the lateinit router, which
 * ActivitiesMBWAYFilterConfigScene assigns.
 */
package pt.sibs.android.mbway.presentation.activitieslist.activitiesmbway.activitiesfilter

import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbway.activitiesfilter.EnumAmountsForFilter
import pt.sibs.android.mbway.mobileui.viewmodels.CardForFilter
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

/**
 * Extends [BasePresenter] in order to satisfy [ActivitiesMBWAYFilterConfigContract.Presenter]
 * Knows a reference to [ActivitiesMBWAYFilterConfigContract.View] and
 * [ActivitiesMBWAYFilterConfigContract.Router] in order to navigate and give feedback to the view.
 */
class ActivitiesMBWAYFilterConfigPresenter : BasePresenter(),
    ActivitiesMBWAYFilterConfigContract.Presenter {

    /**
     * Must be assigned before first use; reading a lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var view: ActivitiesMBWAYFilterConfigContract.View

    override lateinit var router: ActivitiesMBWAYFilterConfigContract.Router

    override fun getCardsForActivitiesFilter(): List<CardForFilter> {
        val cards = CardsWrapperUtil.getActiveCards(true)
        val viewModelList = mutableListOf<CardForFilter>()
        for (card in cards)
            viewModelList.add(CardForFilter(card))
        // One extra entry wrapping null follows the active cards, so two active cards yield three
        // entries. The MBNET list below adds no such entry.
        viewModelList.add(
            CardForFilter(null)
        )
        return viewModelList
    }

    /**
     * Returns one entry per card given by getActiveCardsThatAllowMBNET, in the same order, so no
     * active card allowing MBNET gives an empty list.
     */
    override fun getCardsForMBNETFilter(): List<CardForFilter> {
        val cards = CardsWrapperUtil.getActiveCardsThatAllowMBNET(true)
        val viewModelList = mutableListOf<CardForFilter>()
        for (card in cards)
            viewModelList.add(CardForFilter(card))
        return viewModelList
    }

    override fun requestFilter(
        idc: String?, operationType: Int?, serviceType : Int?,
        amount: EnumAmountsForFilter?, dateStart : Long?, dateEnd: Long?
    ) {
        router.goToFilterResult(idc, operationType, serviceType, amount, dateStart, dateEnd)
    }

    override fun requestFilterMBNet(idc: String?, cardType: String, cardState: Int?) {
        router.goToFilterMBNetResult(idc, cardType, cardState)
    }

    override fun goToDateFilter(startDate: Long?, endDate: Long?) {
        router.goToDateFilter(startDate, endDate)
    }
}

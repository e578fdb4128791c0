/*
 * Defines the three roles of the activities filter setup screen. The View holds its Presenter, the
 * Presenter supplies card lists and turns filter choices into Router calls, and the Router opens
 * the result or date screens. The Presenter's view and router must be wired before any of its
 * navigation methods run.
 */
package pt.sibs.android.mbway.presentation.activitieslist.activitiesmbway.activitiesfilter

import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbway.activitiesfilter.EnumAmountsForFilter
import pt.sibs.android.mbway.mobileui.viewmodels.CardForFilter

/**
 * Interface contract between view, presenter and router of the activities filter configuration screen
 */
interface ActivitiesMBWAYFilterConfigContract {
    interface View {
        /**
         * Reference to the Presenter instance
         */
        var presenter: Presenter
    }

    interface Presenter {
        var view: View
        var router: Router
        fun getCardsForActivitiesFilter(): List<CardForFilter>
        fun getCardsForMBNETFilter(): List<CardForFilter>
        fun requestFilter(idc: String?, operationType : Int?, serviceType : Int?,
                          amount : EnumAmountsForFilter?, dateStart : Long?, dateEnd: Long?)
        /**
         * cardType is the only non-null criterion here; the card identifier and state may be null.
         */
        fun requestFilterMBNet(idc: String?, cardType: String, cardState: Int?)
        fun goToDateFilter(startDate : Long?, endDate: Long?)
    }

    interface Router {
        fun goToFilterResult(idc: String?, operationType : Int?, serviceType : Int?, amount : EnumAmountsForFilter?,
                             dateStart : Long?, dateEnd: Long?)
        fun goToFilterMBNetResult(idc: String?, cardType: String, cardState: Int?)
        fun goToDateFilter(startDate : Long?, endDate: Long?)
    }
}

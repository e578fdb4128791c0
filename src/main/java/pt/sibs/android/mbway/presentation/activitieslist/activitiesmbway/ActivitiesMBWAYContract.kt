/*
 * Declares the view, presenter and router roles of the MBWAY activities list. The presenter asks
 * its ActivitiesMBWAYInteractor for activities and gives the view the newest ones as
 * ActivitiesMBWAYViewModel items. It also hands the adapter a listener that loads further pages.
 * Detail and filter navigation go through the router, which alone receives the backToHome flag.
 */
package pt.sibs.android.mbway.presentation.activitieslist.activitiesmbway

import pt.sibs.android.mbway.core.interactors.activitieslist.activitiesmbway.ActivitiesMBWAYInteractor
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitiesmbway.ActivitiesMBWAYRequestPresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.mobileui.activitieslist.ActivitiesMBWAYAdapter
import pt.sibs.android.mbway.mobileui.activitieslist.ActivitiesMBWAYViewModel
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

import sibs.intra.sw.mbwaysdk.implementation.services.context.SearchActivityData

interface ActivitiesMBWAYContract {
    interface Presenter {
        var view: View
        var interactor: ActivitiesMBWAYInteractor
        var router: Router
        var needsRefresh: Boolean

        /**
         * With the default of true the view's listeners are called once results arrive; pass false
         * to load without them.
         */
        fun requestActivities(requestModel: ActivitiesMBWAYRequestPresenterModel, callViewListeners: Boolean = true)
        fun goToDetail(
                operationTypeCode: EnumOperationTypeCode?,
                operationPlayerCode: String?,
                operationStatus: EnumOperationStatus?,
                toolbarTitle: String? = null
        )
        fun goToFilter()
        /**
         * The returned listener is called by the adapter when the user reaches the end of the
         * list. If searchData is left null, no search data is passed to it.
         */
        fun activitiesPaginationCallback(searchData: SearchActivityData? = null): ActivitiesMBWAYAdapter.PageEndedListener
        fun canRefreshActivities(): Boolean
    }

    interface Router {
        /**
         * backToHome has no default, so the presenter must choose it on every call even though its
         * own goToDetail takes no such argument.
         */
        fun goToDetail(
            operationTypeCode: EnumOperationTypeCode?,
            operationPlayerCode: String?,
            operationStatus: EnumOperationStatus?,
            toolbarTitle: String? = null,
            backToHome: Boolean
        )
        fun goToFilter()
    }

    interface View: BaseViewContract {
        var presenter: Presenter

        /**
         * The list holds only the newest activities fetched from the server, not the pages already
         * on screen.
         */
        fun showMostRecentActivitiesFromServer(newActivitiesList: List<ActivitiesMBWAYViewModel>)
        fun onErrorCanceled()
        fun onNonGenericError()
    }
}

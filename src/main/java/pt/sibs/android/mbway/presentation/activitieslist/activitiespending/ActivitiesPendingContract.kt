/*
 * Declares the pending activities screen. The Presenter loads pending activities through
 * ActivitiesMBWAYInteractor, supplies the adapter's page-end listener for paging and opens details
 * through the ActivitiesMBWAYContract router. The View receives the newest list and the error
 * cancellation and also inherits BaseViewContract.
 */
package pt.sibs.android.mbway.presentation.activitieslist.activitiespending

import pt.sibs.android.mbway.core.interactors.activitieslist.activitiesmbway.ActivitiesMBWAYInteractor
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitiesmbway.ActivitiesMBWAYRequestPresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.mobileui.activitieslist.ActivitiesMBWAYAdapter
import pt.sibs.android.mbway.mobileui.activitieslist.ActivitiesMBWAYViewModel
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.presentation.activitieslist.activitiesmbway.ActivitiesMBWAYContract
import sibs.intra.sw.mbwaysdk.implementation.services.context.SearchActivityData

/**
 * Interface contract between view, presenter and router of the pending activities screen
 */
interface ActivitiesPendingContract {

    interface Presenter {
        var view: View
        /**
         * This router type comes from the MBWAY activities contract, not from a contract of its
         * own.
         */
        var router: ActivitiesMBWAYContract.Router
        var interactor: ActivitiesMBWAYInteractor
        /**
         * Callers going through this interface get callViewListeners = true unless they pass it.
         * Overriding implementations inherit that default and cannot restate it.
         */
        fun requestPendingActivities(requestModel: ActivitiesMBWAYRequestPresenterModel, callViewListeners: Boolean = true)
        /**
         * searchData is null when the caller omits it.
         */
        fun activitiesPaginationCallback(searchData: SearchActivityData? = null): ActivitiesMBWAYAdapter.PageEndedListener
        fun canRefreshActivities() : Boolean
        /**
         * Every detail argument is nullable.
         */
        fun goToDetail(operationTypeCode: EnumOperationTypeCode?, operationPlayerCode: String?,
                operationStatus: EnumOperationStatus?, toolbarTitle: String?)

    }

    interface View : BaseViewContract{
        var presenter: Presenter
        fun showMostRecentActivitiesFromServer(newActivitiesList: List<ActivitiesMBWAYViewModel>)
        fun onErrorCanceled()
    }
}

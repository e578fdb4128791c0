/*
 * Loads the pending activities for a list screen. Each request first asks the view for a pin, then
 * sends a new request model with the pending-operations flag set to the interactor. Each response
 * goes through processResponse, which either updates the view directly on a first load or returns
 * the list to requestActivitiesCallback during pagination. The page-end listener and
 * processResponse share lastPageLoaded. The listener installs requestActivitiesCallback before
 * calling requestPendingActivities with callViewListeners false, and lastRefresh records when the
 * last response arrived for the pull-to-refresh check.
 */
package pt.sibs.android.mbway.presentation.activitieslist.activitiespending

import java.util.Date

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.activitieslist.activitiesmbway.ActivitiesMBWAYInteractor
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitiesmbway.ActivitiesMBWAYRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitiesmbway.ActivitiesMBWAYResponsePresenterModel
import pt.sibs.android.mbway.core.shared.PullRefreshUtils
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.mobileui.activitieslist.ActivitiesMBWAYAdapter
import pt.sibs.android.mbway.mobileui.activitieslist.ActivitiesMBWAYViewModel
import pt.sibs.android.mbway.presentation.activitieslist.activitiesmbway.ActivitiesMBWAYContract
import pt.sibs.android.mbway.presentation.shared.BasePresenter

import sibs.intra.sw.mbwaysdk.implementation.services.context.SearchActivityData

class ActivitiesPendingPresenter : BasePresenter(), ActivitiesPendingContract.Presenter {

    override lateinit var interactor: ActivitiesMBWAYInteractor
    override lateinit var view: ActivitiesPendingContract.View
    override lateinit var router: ActivitiesMBWAYContract.Router

    /**
     * Receives the result when callViewListeners is false. The pagination listener replaces it
     * before each page request, and it gets null for any non-success response.
     */
    var requestActivitiesCallback: ((List<ActivitiesMBWAYViewModel>?) -> Unit)? = null
    /**
     * Set from each successful response as the negation of moreResults, and read by the page-end
     * listener to stop further requests.
     */
    var lastPageLoaded: Boolean = false
    /**
     * Starts at the presenter's creation time and is reset after every response, whether it
     * succeeded or not.
     */
    private var lastRefresh = Date().time

    override fun requestPendingActivities(
            requestModel: ActivitiesMBWAYRequestPresenterModel,
            callViewListeners: Boolean
    ) {

        // An empty pin means the prompt was dismissed, so no request is sent and
        // requestActivitiesCallback is not invoked.
        view.requestPin { inputPin, biometricFlag, _ ->
            if (inputPin.isEmpty()) {
                view.onErrorCanceled()
            } else {
                if (callViewListeners)
                    view.startLoading()
                if (requestModel.searchActivityData == null)
                    requestModel.searchActivityData = SearchActivityData()
                // The request sent to the interactor is a fresh model carrying only the pin, biometric flag and search data
                val pendingRequestModel = ActivitiesMBWAYRequestPresenterModel().apply {
                    this.pin = inputPin
                    this.biometricFlag = biometricFlag
                    // apply flags the caller's own search-data object, so requestModel's
                    // searchActivityData also keeps pendingOperationsInd set to true.
                    this.searchActivityData = requestModel.searchActivityData?.apply {
                        pendingOperationsInd = true
                    }
                }
                interactor.requestActivities(pendingRequestModel) { responseModel ->
                    val response = processResponse(responseModel, callViewListeners)
                    lastRefresh = Date().time
                    // First loads drive the view's loading indicator, while pagination calls skip
                    // it and hand the list to the callback instead.
                    if (callViewListeners) {
                        view.stopLoading()
                    } else {
                        requestActivitiesCallback?.invoke(response)
                    }
                }
            }
        }
    }

    private fun processResponse(
            responseModel: ActivitiesMBWAYResponsePresenterModel?,
            callViewListeners: Boolean = true
    ): List<ActivitiesMBWAYViewModel>? {
        // When processGenericStatusCode returns true, the status is handled in the else branch
        // below; otherwise SUCCESS and other codes are handled here.
        if (!processGenericStatusCode(responseModel!!, view = view))
            return when (responseModel!!.statusCode) {
                StatusCode.SUCCESS -> {
                    if (callViewListeners) {
                        view.showMostRecentActivitiesFromServer(responseModel.activitiesFromServerList)
                    }
                    SDKUtils.updateServiceParameter(
                            "tn",
                            "0"
                    )
                    val hasMoreResults = responseModel.moreResults
                    // For example, moreResults true gives lastPageLoaded false, so the next page
                    // end fetches another page.
                    lastPageLoaded = !hasMoreResults
                    responseModel.activitiesFromServerList
                }
                else -> {
                    // Any other status overwrites the saved pin and yields null, which the
                    // pagination callback shows as the error row.
                    Util.savePin("")
                    null
                }
            }
        else {
            // INVALID_CODAUT never triggers the cancel call here, and in pagination mode the view
            // is not notified at this point.
            if (responseModel!!.statusCode != StatusCode.INVALID_CODAUT && callViewListeners) {
                view.onErrorCanceled()
            }
        }
        return null
    }

    override fun activitiesPaginationCallback(searchData: SearchActivityData?): ActivitiesMBWAYAdapter.PageEndedListener {
        return object : ActivitiesMBWAYAdapter.PageEndedListener {
            /**
             * Each listener has its own guard, so repeated page-end events during an in-flight
             * request send only one request.
             */
            var waitingResponse: Boolean = false

            override fun onPageEnded(adapter: ActivitiesMBWAYAdapter, lastOperationPlayerCode: String) {
                if (waitingResponse)
                    return
                if (lastPageLoaded) {
                    adapter.paginationViewType = ActivitiesMBWAYAdapter.PAGINATION_FINISH
                    adapter.notifyDataSetChanged()
                    return
                }
                val requestModel = ActivitiesMBWAYRequestPresenterModel()
                requestModel.searchActivityData = searchData ?: SearchActivityData()
                // The code of the last operation shown marks where the next page starts.
                requestModel.searchActivityData?.operationPlayerCode = lastOperationPlayerCode
                waitingResponse = true
                requestActivitiesCallback = {
                    waitingResponse = false
                    val hasReceivedList = it != null
                    adapter.paginationViewType = when {
                        // A list with no more results ends pagination, a list with more results
                        // keeps the loading row, and null shows the error row.
                        hasReceivedList && lastPageLoaded -> ActivitiesMBWAYAdapter.PAGINATION_FINISH
                        hasReceivedList -> ActivitiesMBWAYAdapter.PAGINATION_LOAD
                        else -> ActivitiesMBWAYAdapter.PAGINATION_ERROR
                    }
                    if (it != null) {
                        adapter.addActivities(it)
                    } else {
                        adapter.notifyDataSetChanged()
                    }
                }
                requestPendingActivities(requestModel, false)
            }
        }
    }

    override fun goToDetail(
        operationTypeCode: EnumOperationTypeCode?,
        operationPlayerCode: String?,
        operationStatus: EnumOperationStatus?,
        toolbarTitle: String?
    ) {
        router.goToDetail(operationTypeCode, operationPlayerCode, operationStatus, toolbarTitle, false)
    }

    /**
     * Passes lastRefresh to PullRefreshUtils, which decides whether a pull-to-refresh may run.
     */
    override fun canRefreshActivities() : Boolean {
        return PullRefreshUtils.isActivitiesRefreshAvailable(lastRefresh)
    }
}

/*
 * Loads the user's MBWAY activity list after asking the view for a PIN, in one of two modes: a
 * view-driven load that shows a spinner and displays the results, or a silent pagination load
 * whose page is handed to requestActivitiesCallback. requestActivities collects the PIN, widens
 * the date filter to whole days and calls the interactor. processResponse then sorts the status
 * code, updates the notification count and lastPageLoaded. The pagination listener must store its
 * callback before it calls requestActivities, because that response invokes whatever callback is
 * stored at that moment.
 */
package pt.sibs.android.mbway.presentation.activitieslist.activitiesmbway

import androidx.fragment.app.Fragment

import java.util.Date

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.activitieslist.activitiesmbway.ActivitiesMBWAYInteractor
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitiesmbway.ActivitiesMBWAYRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitiesmbway.ActivitiesMBWAYResponsePresenterModel
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.DateUtils.setHour
import pt.sibs.android.mbway.core.shared.PullRefreshUtils
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.mobileui.activitieslist.ActivitiesMBWAYAdapter
import pt.sibs.android.mbway.mobileui.activitieslist.ActivitiesMBWAYViewModel
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.presentation.shared.BasePresenter

import sibs.intra.sw.mbwaysdk.implementation.services.context.SearchActivityData

class ActivitiesMBWAYPresenter: BasePresenter(), ActivitiesMBWAYContract.Presenter {

    /**
     * Cleared when a request starts and set back to true only when PIN entry is cancelled with an
     * empty PIN.
     */
    override var needsRefresh: Boolean = true
    override lateinit var view: ActivitiesMBWAYContract.View
    override lateinit var router: ActivitiesMBWAYContract.Router
    override lateinit var interactor: ActivitiesMBWAYInteractor

    /**
     * Holds one slot, so a later pagination request replaces the earlier callback. It receives the
     * page's list, or null when the PIN is cancelled or the response fails.
     */
    var requestActivitiesCallback: ((activities: List<ActivitiesMBWAYViewModel>?) -> Unit)? = null
    /**
     * Copied from the last successful response's moreResults; the pagination listener reads it to
     * decide whether another page exists.
     */
    var lastPageLoaded: Boolean = false
    private var shouldCallViewListeners: Boolean = true
    /**
     * Starts at construction time and is updated after every interactor response, success or not;
     * canRefreshActivities measures from this value.
     */
    private var lastRefresh: Long = Date().time

    override fun requestActivities(
        requestModel: ActivitiesMBWAYRequestPresenterModel,
        callViewListeners: Boolean) {

        needsRefresh = false
        // Kept in a field as the latest value. The callbacks below read the parameter captured for
        // this call, so a newer call does not change how an older response is handled.
        shouldCallViewListeners = callViewListeners

        // An empty PIN is treated as a cancelled entry.
        view.requestPin { pin, isBiometricLogin, _ ->

            if(pin.isEmpty()) {
                view.onErrorCanceled()
                needsRefresh = true
                if (!callViewListeners) {
                    // A null result lets the pagination callback clear its waiting flag and show
                    // the error row.
                    requestActivitiesCallback?.invoke(null)
                }

            } else {
                if (callViewListeners) {
                    view.startLoading()
                }

                // A new request model is built here; from requestModel only searchActivityData is
                // reused, and it is modified in place. The keys hold epoch milliseconds as
                // strings, and toLong throws on non-numeric text. A value in the middle of a day
                // becomes that day's first millisecond (from) or last millisecond (to). Running it
                // again leaves an already-widened range unchanged.
                interactor.requestActivities(ActivitiesMBWAYRequestPresenterModel().apply {
                    this.pin = pin
                    this.biometricFlag = isBiometricLogin
                    // Stretch the date range so it covers the whole first and last day
                    this.searchActivityData = requestModel.searchActivityData?.apply {
                        dateFromKey?.let {
                            val date = Date(it.toLong())
                            date.setHour(0, 0, 0, 0)
                            dateFromKey = date.time.toString()
                        }

                        dateToKey?.let {
                            val date = Date(it.toLong())
                            date.setHour(23, 59, 59, 999)
                            dateToKey = date.time.toString()
                        }
                    }
                }) {
                    val activitiesResponse = processResponse(it, callViewListeners)
                    // Set even for failed responses, so any reply restarts the refresh interval.
                    lastRefresh = Date().time
                    if (callViewListeners) {
                        view.stopLoading()
                    } else {
                        requestActivitiesCallback?.invoke(activitiesResponse)
                    }
                }
            }
        }
    }

    private fun processResponse(it: ActivitiesMBWAYResponsePresenterModel,
                                callViewListeners: Boolean = true): List<ActivitiesMBWAYViewModel>? {
        // Only when the base presenter's generic check returns false is the status code inspected
        // here.
        if (!processGenericStatusCode(it, view = view)) {
            when (it.statusCode) {
                StatusCode.SUCCESS -> {
                    if (callViewListeners) {
                        view.showMostRecentActivitiesFromServer(it.activitiesFromServerList)
                    }
                    SDKUtils.updateServiceParameter("tn", "0")
                    // The notification count is updated only when the view is a Fragment hosted by
                    // MainActivity.
                    if(view is Fragment) {
                        val activity = (view as Fragment).activity
                        if (activity is MainActivity) {
                            activity.updateNotificationsCount()
                        }
                    }

                    val moreResults = it.moreResults
                    lastPageLoaded = !moreResults
                    return it.activitiesFromServerList
                }
                else -> {
                    // Every other status ends here; the view is told only for view-driven
                    // requests, and null is returned.
                    Util.savePin("")
                    if (callViewListeners) {
                        view.onNonGenericError()
                    }
                }
            }

        } else {

            // INVALID_CODAUT is excluded from the cancel notification.
            if (it.statusCode != StatusCode.INVALID_CODAUT && callViewListeners) {
                view.onErrorCanceled()
            }
        }
        // Null tells the pagination callback that the page failed.
        return null
    }

    override fun goToDetail(operationTypeCode: EnumOperationTypeCode?,
                            operationPlayerCode: String?,
                            operationStatus: EnumOperationStatus?,
                            toolbarTitle: String?) {

        router.goToDetail(operationTypeCode, operationPlayerCode, operationStatus, toolbarTitle, true)

    }

    override fun goToFilter() {
        router.goToFilter()
    }

    override fun activitiesPaginationCallback(searchData: SearchActivityData?): ActivitiesMBWAYAdapter.PageEndedListener {
        return object : ActivitiesMBWAYAdapter.PageEndedListener {

            /**
             * Each listener keeps its own flag, which drops further page-end events while a
             * request is in flight.
             */
            var waitingResponse = false

            override fun onPageEnded(adapter: ActivitiesMBWAYAdapter, lastOperationPlayerCode: String) {
                if (waitingResponse) {
                    return
                }

                if (lastPageLoaded) {
                    adapter.paginationViewType = ActivitiesMBWAYAdapter.PAGINATION_FINISH
                    adapter.notifyDataSetChanged()

                } else {
                    val query = ActivitiesMBWAYRequestPresenterModel()
                    // The last shown item's operationPlayerCode marks where the next page starts.
                    // The same searchData object is reused and overwritten for each page.
                    query.searchActivityData = searchData ?: SearchActivityData()
                    query.searchActivityData?.operationPlayerCode = lastOperationPlayerCode

                    waitingResponse = true

                    // Assigned before requestActivities, since that call's response invokes this
                    // slot.
                    requestActivitiesCallback = {
                        waitingResponse = false

                        val success = it != null
                        adapter.paginationViewType = when {
                            // A successful page that has no more results ends pagination; a
                            // success with more results keeps loading; any null result shows the
                            // error row.
                            success && lastPageLoaded -> ActivitiesMBWAYAdapter.PAGINATION_FINISH
                            success -> ActivitiesMBWAYAdapter.PAGINATION_LOAD
                            else -> ActivitiesMBWAYAdapter.PAGINATION_ERROR

                        }

                        when {
                            success -> adapter.addActivities(it!!)
                            else -> adapter.notifyDataSetChanged()
                        }
                    }

                    requestActivities(query, false)
                }
            }
        }
    }

   override fun canRefreshActivities(): Boolean {
       // Whether enough time has passed is decided by PullRefreshUtils from the last response
       // time.
       return PullRefreshUtils.isActivitiesRefreshAvailable(lastRefresh)
    }
}

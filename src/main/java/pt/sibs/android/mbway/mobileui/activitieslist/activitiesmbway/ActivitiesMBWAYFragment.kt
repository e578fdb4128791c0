/*
 * Shows the MB WAY activities list as a fragment and acts as the View half of
 * ActivitiesMBWAYContract, forwarding user actions to the presenter and rendering whatever results
 * it pushes back. onCreateView inflates and binds the layout, logs the tab-open event and builds
 * an ActivitiesMBWAYScene with this fragment. onViewCreated then wires the adapter and listeners
 * to the presenter, so presenter must be assigned by that point. Results come back through
 * showMostRecentActivitiesFromServer, onNonGenericError and onErrorCanceled, which swap between
 * the list and a shared empty/error panel. The presenter's needsRefresh flag and
 * listPreviouslyLoaded decide when to reload and whether cancelling an error leaves the tab.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbway

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitiesmbway.ActivitiesMBWAYRequestPresenterModel
import pt.sibs.android.mbway.databinding.FragmentActivitiesMbwayBinding
import pt.sibs.android.mbway.mobileui.activitieslist.ActivitiesMBWAYAdapter
import pt.sibs.android.mbway.mobileui.activitieslist.ActivitiesMBWAYViewModel
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.shared.BottomNavigation
import pt.sibs.android.mbway.presentation.activitieslist.activitiesmbway.ActivitiesMBWAYContract
import pt.sibs.android.mbway.presentation.activitieslist.activitiesmbway.ActivitiesMBWAYScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.shared.BaseFragment

class ActivitiesMBWAYFragment : BaseFragment(), ActivitiesMBWAYContract.View {
    /**
     * Becomes true after the first successful result and is never reset, so later error cancels no
     * longer send the user to the home tab.
     */
    private var listPreviouslyLoaded = false

    override lateinit var presenter: ActivitiesMBWAYContract.Presenter
    /**
     * Cast to MainActivity in the callbacks below, so hosting this fragment in any other activity
     * throws ClassCastException there.
     */
    lateinit var act: BaseActivity
    private lateinit var activitiesAdapter: ActivitiesMBWAYAdapter

    /**
     * Nulled in onDestroyView; every access goes through safe calls so late presenter callbacks do
     * nothing once the view is gone.
     */
    private var binding: FragmentActivitiesMbwayBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = inflater.inflate(R.layout.fragment_activities_mbway, container, false)
        binding = FragmentActivitiesMbwayBinding.bind(view!!)
        logAnalytics()
        ActivitiesMBWAYScene(this)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun logAnalytics(){
        MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL,
                MBWayAnalyticsEvent.ACTIVITY,
                MBWayAnalyticsAction.OPEN_ACTIVITY_TAB)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        act = requireActivity() as BaseActivity
        // Starts empty; the click lambda passes the tapped item's nullable operation type and
        // status plus the payment ID and title to the presenter's detail navigation.
        activitiesAdapter = ActivitiesMBWAYAdapter(
            requireContext(),
            mutableListOf()
        ) { it, paymentID, activityTitle ->
            presenter.goToDetail(it?.operationTypeCode, paymentID, it?.operationStatus, activityTitle)
        }

        // The presenter supplies the callback the adapter invokes when the list is scrolled to its
        // end, driving pagination.
        activitiesAdapter.pageEndedCallback = presenter.activitiesPaginationCallback()

        binding?.rvActivities?.adapter = activitiesAdapter
        binding?.rvActivities?.layoutManager = LinearLayoutManager(context)
        binding?.rvActivities?.itemAnimator = DefaultItemAnimator()

        binding?.ivFilter?.setSingleOnClickListener {
            presenter.goToFilter()
        }

        binding?.swipeRefresh?.setOnRefreshListener {
            // The spinner is hidden at once instead of waiting for the response; if
            // canRefreshActivities returns false the pull does nothing.
            binding?.swipeRefresh?.isRefreshing = false

            if (presenter.canRefreshActivities()) {
                presenter.requestActivities(ActivitiesMBWAYRequestPresenterModel())
            }
        }
    }

    override fun onVisibilityChange(hidden: Boolean) {
        super.onVisibilityChange(hidden)
        // Reloads only when the tab becomes visible and a reload was flagged, for example by
        // onActivityResult.
        if (!hidden && presenter.needsRefresh) {
            presenter.requestActivities(ActivitiesMBWAYRequestPresenterModel())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful return for request code 1 only flags the list as stale; the actual reload
        // happens on the next visibility change.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            presenter.needsRefresh = true
        }
    }

    override fun onErrorCanceled() {
        if (!listPreviouslyLoaded) {
            (act as MainActivity).navigate(BottomNavigation.EnumBottomItems.HOME)
        }
    }

    override fun showMostRecentActivitiesFromServer(newActivitiesList: List<ActivitiesMBWAYViewModel>) {
        // Guards getString and the host activity calls below, which would fail on a detached
        // fragment.
        if (!isAdded) {
            return
        }

        presenter.needsRefresh = false
        listPreviouslyLoaded = true

        if (newActivitiesList.isNotEmpty()) {
            // Switches the adapter's footer to its loading type and adds the new items, passing
            // true to addActivities, then scrolls to the top.
            activitiesAdapter.paginationViewType = ActivitiesMBWAYAdapter.PAGINATION_LOAD
            activitiesAdapter.addActivities(newActivitiesList, true)
            try {
                binding?.rvActivities?.visibility = View.VISIBLE
                binding?.ivFilter?.visibility = View.VISIBLE
                binding?.llEmptyActivites?.visibility = View.GONE
            } catch (e:Exception){
                e.printStackTrace()
            }
            binding?.rvActivities?.smoothScrollToPosition(0)
        } else {
            activitiesAdapter.removeActivities()
            binding?.rvActivities?.visibility = View.INVISIBLE
            binding?.ivFilter?.visibility = View.GONE
            binding?.ivEmpty?.setImageResource(R.drawable.ic_conta)
            binding?.tvEmptyActivitiesTitle?.text = getString(R.string.activitiesListEmptyTitle)
            binding?.tvEmptyActivitiesDescription?.text = getString(R.string.activitiesListEmptyDescription)
            binding?.llEmptyActivites?.visibility = View.VISIBLE
        }
        (act as MainActivity).showPopupBiometric()
    }

    override fun onNonGenericError() {
        if (!isAdded) {
            return
        }
        // Reuses the empty panel with an error image and texts; unlike a success it leaves
        // listPreviouslyLoaded and needsRefresh unchanged.
        activitiesAdapter.removeActivities()
        binding?.rvActivities?.visibility = View.INVISIBLE
        binding?.ivFilter?.visibility = View.GONE
        binding?.ivEmpty?.setImageResource(R.drawable.ic_sdk_sad_face)
        binding?.tvEmptyActivitiesTitle?.text = getString(R.string.activitiesListErrorTitle)
        binding?.tvEmptyActivitiesDescription?.text = getString(R.string.activitiesListErrorDescription)
        binding?.llEmptyActivites?.visibility = View.VISIBLE
    }
}

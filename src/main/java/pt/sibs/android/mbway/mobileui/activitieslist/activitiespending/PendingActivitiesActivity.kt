/*
 * Lists pending operations and works with a presenter that it calls and that calls back through
 * the view contract. The list loads on creation, on pull-to-refresh when the presenter allows it,
 * and when a screen started with request code 1 returns RESULT_OK. A tapped row is passed to the
 * presenter's goToDetail, and new data comes back through showMostRecentActivitiesFromServer.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiespending

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitiesmbway.ActivitiesMBWAYRequestPresenterModel
import pt.sibs.android.mbway.databinding.ActivityPendingActivitiesBinding
import pt.sibs.android.mbway.mobileui.activitieslist.ActivitiesMBWAYAdapter
import pt.sibs.android.mbway.mobileui.activitieslist.ActivitiesMBWAYViewModel
import pt.sibs.android.mbway.presentation.activitieslist.activitiespending.ActivitiesPendingContract
import pt.sibs.android.mbway.presentation.activitieslist.activitiespending.createScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class PendingActivitiesActivity : BaseActivity(), ActivitiesPendingContract.View {

    companion object {
        /**
         * Request code checked in onActivityResult; a result with any other code does not reload
         * the list.
         */
        const val REQUEST_CODE_PENDING_LIST = 1
    }

    override lateinit var presenter: ActivitiesPendingContract.Presenter

    private lateinit var activitiesAdapter: ActivitiesMBWAYAdapter
    private lateinit var binding: ActivityPendingActivitiesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pending_activities)
        // Must follow setContentView, since the root view is looked up in the layout just set.
        binding = ActivityPendingActivitiesBinding.bind(findViewById(R.id.root))

        // Runs before any presenter use below; reading the lateinit presenter while still
        // unassigned would throw.
        createScene()

        showMainToolbar(getString(R.string.pendingOperationListScreenTitle))

        val activities = mutableListOf<ActivitiesMBWAYViewModel>()

        // Starts empty; when the operation status is null, goToDetail gets null for both the type
        // code and the status.
        activitiesAdapter = ActivitiesMBWAYAdapter(this, activities) { operationStatus, operationPlayerCode, newScheduledOperationStatus ->
            presenter.goToDetail(operationStatus?.operationTypeCode, operationPlayerCode, operationStatus?.operationStatus, newScheduledOperationStatus)
        }
        activitiesAdapter.pageEndedCallback = presenter.activitiesPaginationCallback()

        binding.rvActivities.adapter = activitiesAdapter
        binding.rvActivities.layoutManager = LinearLayoutManager(this)
        binding.rvActivities.itemAnimator = DefaultItemAnimator()
        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is hidden at once, so a refused refresh shows no spinner and gives no
            // reload.
            binding.swipeRefresh.isRefreshing = false
            if (presenter.canRefreshActivities())
                requestPendingActivities()
        }

        requestPendingActivities()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_PENDING_LIST && resultCode == Activity.RESULT_OK) {
            requestPendingActivities()
        }
    }

    override fun showMostRecentActivitiesFromServer(newActivitiesList: List<ActivitiesMBWAYViewModel>) {
        // An empty result clears the adapter; otherwise the PAGINATION_LOAD view type is set, the
        // rows are added and the list scrolls to the top.
        if (newActivitiesList.isEmpty()) {
            activitiesAdapter.removeActivities()
        } else {
            activitiesAdapter.paginationViewType = ActivitiesMBWAYAdapter.PAGINATION_LOAD
            activitiesAdapter.addActivities(newActivitiesList, true)
            binding.rvActivities.smoothScrollToPosition(0)
        }
    }

    override fun onErrorCanceled() {
        // Cancelling an error leaves the screen.
        onGoBack()
    }

    private fun requestPendingActivities() {
        // Each request sends a new default request model with the flag set to true.
        presenter.requestPendingActivities(ActivitiesMBWAYRequestPresenterModel(), true)
    }
}

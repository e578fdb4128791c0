/*
 * Shows one wearable's status and amounts above a paged list of its movements, acting as the view
 * side of a presenter contract. onCreateView builds the scene, moves the wearable details from the
 * arguments into the presenter, paints the status area from them, prepares the list and starts the
 * first request. The presenter reports back through showMostRecentActivitiesFromServer and
 * handlerError. The adapter gets its later-page callback from the presenter. hasFirstPage records
 * whether the first request completed, so that showing the fragment again can retry it.
 */
package pt.sibs.android.mbway.mobileui.wearables.manager.fragments.movements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.presentermodels.wearablesmanager.WearablesManagerMovementsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.wearablesmanager.WearablesManagerMovementsResponsePresenterModel
import pt.sibs.android.mbway.core.shared.ImageLoader
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.enums.WearableState
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.databinding.FragmentWearableManagerMovementsBinding
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel
import pt.sibs.android.mbway.presentation.shared.BaseFragment
import pt.sibs.android.mbway.presentation.wearables.manager.WearableManagerDataListener
import pt.sibs.android.mbway.presentation.wearables.manager.fragments.movements.WearableManagerMovementsContract
import pt.sibs.android.mbway.presentation.wearables.manager.fragments.movements.createScene

class WearableManagerMovementsFragment : BaseFragment(),
    WearableManagerMovementsContract.View, WearableManagerDataListener {
    override lateinit var presenter: WearableManagerMovementsContract.Presenter
    private lateinit var binding: FragmentWearableManagerMovementsBinding
    private lateinit var activitiesAdapter: WearablesManagerMovementsAdapter
    /**
     * Set only in the first request's completion lambda; while false, each unhide of the fragment
     * sends the request again.
     */
    private var hasFirstPage = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        createScene()
        val view = inflater.inflate(R.layout.fragment_wearable_manager_movements, container, false)
        binding = FragmentWearableManagerMovementsBinding.bind(view)
        // Order matters: setViews reads the details that parseBundle stores in the presenter, and
        // the adapter must exist before results reach showMostRecentActivitiesFromServer.
        parseBundle()
        setViews()
        setUpRecyclerView()
        requestWearablesMovements()
        return view
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Retries only when the fragment becomes visible and the first request has not completed;
        // once hasFirstPage is true, unhiding does nothing here.
        if (!hidden && !hasFirstPage) requestWearablesMovements()
    }

    private fun parseBundle() {
        arguments?.let {
            presenter.wearableDetails = it.getParcelable(
                NavigationBundleKeys.WEARABLE_DETAILS.bundleKey
            )
            // The arguments are emptied after reading, so reading them again would find no details
            // and set presenter.wearableDetails to null.
            it.clear()
        }
    }

    private fun requestWearablesMovements() {
        // The request model is built with no fields set here; the lambda swaps the loading
        // indicator for the list and marks the first page as received.
        presenter.getWearablesMovements(WearablesManagerMovementsRequestPresenterModel()) {
            binding.loading.visibility = View.GONE
            binding.wearableRecyclerView.visibility = View.VISIBLE
            hasFirstPage = true
        }
    }

    private fun setViews() {
        presenter.wearableDetails?.let {
            showImage(it.imageUrl)

            // Three or more wrong PIN attempts show the locked status whatever the state; a null
            // counter counts as 0, so a counter of 3 with state ACTIVE still shows locked.
            if ((it.wrongPinCounter ?: 0) >= 3) {
                showLockedStatus()
            } else when (it.state) {
                WearableState.ACTIVE -> {
                    // A missing limit or balance becomes 0, so when both are null they compare
                    // equal and the limit-reached text is chosen; any other pair gives the
                    // close-to-limit text, while limitAmountWarningInd alone decides whether that
                    // text is visible.
                    val limit = it.defaultAmountLimit ?: 0
                    val amount = it.balanceAmount ?: 0
                    val currency = it.currencyCode.code
                    binding.amountInfo.visibility = View.VISIBLE
                    binding.amountValue.text = amount.getFormattedAmount(currency)
                    binding.amountMaximum.text = getString(
                        R.string.wearablesManagementDefinitionsCardMonthlyLimit,
                        limit.getFormattedAmount(currency)
                    )
                    binding.limitWarning.text = if (limit == amount) getString(
                        R.string.wearablesManagementDefinitionsLimitReachedV2
                    ) else getString(
                        R.string.wearablesManagementDefinitionsCloseToLimit
                    )
                    binding.limitWarning.visibility =
                        if (it.limitAmountWarningInd == true) View.VISIBLE else View.GONE

                    // When the security balance meets or exceeds the security limit, the subtitle
                    // is shown with its highlight phrase in the semibold font, and the warning
                    // panel replaces the status panel.
                    if (it.securityBalanceAmountNotNull >= it.securityLimitAmountNotNull) {
                        ViewsUtils.setMultiWordsFont(
                            binding.warningSubText,
                            getString(R.string.wearablesManagementDefinitionsCardSecurityLimitWarningSubtitle),
                            listOf(
                                getString(R.string.wearablesManagementDefinitionsCardSecurityLimitWarningSubtitleHighlight)
                            ),
                            FontUtils.getCustomTypeface(requireContext(), FontUtils.EnumFonts.BarlowSemiBold)
                        )
                        showWarning()
                    }
                }
                // SUSPENDED gets the same presentation as the wrong-PIN lock.
                WearableState.SUSPENDED -> showLockedStatus()
                WearableState.EXPIRED -> {
                    showStatus()
                    binding.statusText.text =
                        getString(R.string.wearablesManagementDefinitionsExpired)
                    // Expired uses a different grey tint from the locked status and also hides the
                    // amount panel.
                    binding.statusLayout.backgroundTintList = ContextCompat.getColorStateList(
                        binding.statusLayout.context, R.color.grey_d4dae0
                    )
                    binding.amountInfo.visibility = View.GONE
                }
                else -> {}
            }
        }
    }

    private fun showLockedStatus() {
        showStatus()
        binding.statusText.text = getString(R.string.wearablesManagementDefinitionsLocked)
        binding.statusLayout.backgroundTintList = ContextCompat.getColorStateList(
            binding.statusLayout.context,
            R.color.grey_f1f3f5
        )
        binding.amountInfo.visibility = View.GONE
    }

    private fun showImage(imageUrl: String?) {
        // A null or empty URL loads nothing, leaving the icon as the layout set it; otherwise the
        // loader is also given the default detail drawable.
        if (imageUrl.isNullOrEmpty().not()) imageUrl?.let {
            ImageLoader.loadImageWithProgressBar(
                requireContext(),
                imageUrl,
                binding.icon,
                R.drawable.ic_wearable_default_detail
            )
        }
    }

    private fun setUpRecyclerView() {
        // The adapter starts with an empty list and grows through addWearables; the presenter's
        // pagination callback is handed to it as pageEndedCallback.
        val data = emptyList<WearablesManagerMovementsViewModel>().toMutableList()
        activitiesAdapter = WearablesManagerMovementsAdapter(requireContext(), data)
        activitiesAdapter.pageEndedCallback = presenter.wearablesMovementsPaginationCallback()
        binding.wearableRecyclerView.adapter = activitiesAdapter
        binding.wearableRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.wearableRecyclerView.itemAnimator = DefaultItemAnimator()
    }

    override fun updateWearableData(wearableDetails: WearableDetailsViewModel?) {
        presenter.wearableDetails = wearableDetails
        // setViews changes only the views of the branch it takes, so views set by an earlier call
        // in another branch keep their visibility and text.
        setViews()
    }

    override fun showMostRecentActivitiesFromServer(newActivitiesList: List<WearablesManagerMovementsViewModel>) {
        // Results that arrive while the fragment is not added are dropped, so no binding or
        // adapter work happens then.
        if (isAdded) {
            if (newActivitiesList.isNotEmpty()) {
                activitiesAdapter.addWearables(newActivitiesList)
            } else {
                // Any empty response, including one after earlier pages, shows the no-movements
                // text and calls removeMovements on the adapter.
                binding.noMovementsText.isVisible = true
                activitiesAdapter.removeMovements()
            }
        }
    }

    override fun handlerError(response: WearablesManagerMovementsResponsePresenterModel) {
        // The generic error screen opens only while the list has no movements; once items are
        // shown, a failed page leaves the screen as it is. An empty result is then published under
        // the key "99" for any listener on that key.
        if (activitiesAdapter.movementsList.isEmpty()) {
            presenter.goToGenericError(response)
            setFragmentResult("99", Bundle())
        }
    }

    /**
     * The status and warning panels exclude each other: this helper and showWarning each show one
     * and hide the other.
     */
    private fun showStatus() {
        binding.warningLayout.visibility = View.GONE
        binding.statusLayout.visibility = View.VISIBLE
    }

    private fun showWarning() {
        binding.warningLayout.visibility = View.VISIBLE
        binding.statusLayout.visibility = View.GONE
    }
}

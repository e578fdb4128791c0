/*
 * Displays the user's one-click contracts as a paged list, optionally narrowed by card and
 * contract state taken from the launching intent. onCreate reads the filter extras into the
 * presenter, asks it for the first page and wraps the activity's contracts list in a RecyclerView
 * adapter. The presenter answers through updateList: each page is appended to contracts and the
 * adapter's paging flags are refreshed. When the adapter signals the end of the list, the last
 * card PAN and issue date go back to the presenter for the next page. Swipe-to-refresh and an OK
 * result from the details screen both empty the list and fetch again.
 */
package pt.sibs.android.mbway.mobileui.oneclick.contractList

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Date
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityOneClickContractListBinding
import pt.sibs.android.mbway.mobileui.components.TopSnackBar
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.oneclick.contractFilter.EnumOneClickContractStateForFilter
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.mobileui.viewmodels.oneclick.OneClickContractViewModel
import pt.sibs.android.mbway.presentation.oneclick.contractList.OneClickContractListContract
import pt.sibs.android.mbway.presentation.oneclick.contractList.createScene
import pt.sibs.android.mbway.presentation.payments.confirm.ShowNotificationDialogObservable
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.sdk.models.oneclick.OneClickContractListResponsePresenterModel

class OneClickContractListActivity : BaseActivity(), OneClickContractListContract.View {

    /**
     * Every use goes through a safe call, so while this is null those calls do nothing and return
     * null.
     */
    override var presenter: OneClickContractListContract.Presenter? = null
    lateinit var binding: ActivityOneClickContractListBinding
    /**
     * Assigned in setupCallbacks during onCreate. AndroidX requires registration before the
     * activity starts, and opening details before this is set would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var detailsResultLauncher: ActivityResultLauncher<Intent>
    private var oneClickContractAdapter: OneClickContractAdapter? = null
    /**
     * The adapter receives this same list object when it is built. This activity adds to it or
     * clears it, then calls notifyDataSetChanged.
     */
    private val contracts: MutableList<OneClickContractViewModel> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_click_contract_list)
        // findViewById only finds rootView after setContentView has inflated the layout, so the
        // two steps must stay in this order.
        binding =
            ActivityOneClickContractListBinding.bind(findViewById(R.id.rootView))
        createScene()
        showMainToolbar(
            R.string.mosaicOneClickLabel,
            faq = { presenter?.goToFaq() },
        )
        // Runs before getContracts, so the filter flag, state and cardIdc are already on the
        // presenter when the first request goes out.
        parseBundle()
        setupSwipeRefresh()
        getContracts()
        // getContracts runs before this adapter exists. A page delivered in between skips the
        // adapter?.apply block but is still added to contracts, and the new adapter then wraps
        // that list.
        oneClickContractAdapter = OneClickContractAdapter(this, contracts)

        val linearLayoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rvOneClickContracts.adapter = oneClickContractAdapter
        binding.rvOneClickContracts.layoutManager = linearLayoutManager
        setListeners()
        setupCallbacks()
        ShowNotificationDialogObservable.triggerDialog()
    }

    private fun parseBundle() {
        // With no extra this is false, so the screen opens unfiltered and filterContractResult is
        // skipped.
        presenter?.isFiltering = intent.getBooleanExtra(NavigationBundleKeys.ONE_CLICK_FILTER.bundleKey, false)
        if (presenter?.isFiltering == true) {
            filterContractResult(intent)
        }
        // Runs after filterContractResult, so cardIdc ends as the extra's value or "". While
        // filtering with no card, showFilterParams therefore saw null before this line replaced
        // it.
        presenter?.cardIdc = intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey) ?: ""
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefreshOneClick.setOnRefreshListener {
            reloadContracts()
        }
    }

    override fun hideRefresher() {
        // Stops the spinner only if one is showing, so calling this after a first load or a
        // pagination page has no effect.
        if (binding.swipeRefreshOneClick.isRefreshing) binding.swipeRefreshOneClick.isRefreshing =
            false
    }

    private fun getContracts() {
        presenter?.getContracts()
    }

    /**
     * The empty check uses the accumulated list, not the incoming page. An error page or an empty
     * later page therefore leaves earlier rows on screen and shows no empty message.
     */
    override fun updateList(oneClickContractModel: OneClickContractListResponsePresenterModel) {
        showContracts(oneClickContractModel)
        if (contracts.isEmpty()) {
            showEmptyListMessage()
        } else {
            hideEmptyListMessage()
        }
    }

    private fun hideEmptyListMessage() {
        binding.llOneClickEmptyList.visibility = View.GONE
        binding.contractListGroup.visibility = View.VISIBLE
    }

    private fun showEmptyListMessage() {
        // Filtered case: the message names the selected state. For example, SUSPENDED produces
        // oneClickEmptyListFiltered filled with the lowercase suspended-plural label, and
        // contractListGroup stays visible next to it.
        if (presenter?.isFiltering == true) {
            binding.tvOneClickNoContract.text =
                when (presenter?.contractStateFilter) {
                    EnumOneClickContractStateForFilter.ACTIVE -> getString(
                        R.string.oneClickEmptyListFiltered,
                        getString(R.string.oneClickFilterActivePlural).lowercase(),
                    )
                    EnumOneClickContractStateForFilter.SUSPENDED -> getString(
                        R.string.oneClickEmptyListFiltered,
                        getString(R.string.oneClickFilterSuspendedPlural).lowercase(),
                    )
                    EnumOneClickContractStateForFilter.EXPIRED -> getString(
                        R.string.oneClickEmptyListFiltered,
                        getString(R.string.oneClickFilterExpiredPlural).lowercase(),
                    )
                    else -> getString(R.string.oneClickEmptyListFiltered, "").trimEnd()
                }
            binding.contractListGroup.visibility = View.VISIBLE
        } else {
            binding.contractListGroup.visibility = View.GONE
        }
        // The image and subtitle appear only when the state filter is exactly ACTIVE. A null
        // filter or any other state hides them.
        setNoContractGroupVisibility(presenter?.contractStateFilter == EnumOneClickContractStateForFilter.ACTIVE)
        binding.llOneClickEmptyList.visibility = View.VISIBLE
    }

    private fun setNoContractGroupVisibility(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.ivOneClickNoContract.visibility = visibility
        binding.tvOneClickNoContractSubtitle.visibility = visibility
        binding.tvOneClickWhereToUseLink.visibility =
            if (isVisible && presenter?.canShowLinkText() == true) View.VISIBLE else View.GONE
    }

    private fun setListeners() {
        binding.ivFilterOneClick.setSingleOnClickListener { presenter?.goToFilter() }
        binding.ivClearOneClickFilter.setSingleOnClickListener { presenter?.cancelFilter() }
        ViewsUtils.setLinkOnTextView(
            context = this,
            v = binding.tvOneClickWhereToUseLink,
            linkText = getString(R.string.oneClickContractWhereToUseLink),
            normalFont = FontUtils.EnumFonts.BarlowSemiBold,
            pressedFont = FontUtils.EnumFonts.BarlowBold,
            linkColour = R.color.text_label_for_action,
            linkCallback = {
                presenter?.openLinkForWhereContractsCanBeUsed()
            },
        )
    }

    private fun setupCallbacks() {
        oneClickContractAdapter?.onItemClickedCallback = {
            onContractClicked(it)
        }
        oneClickContractAdapter?.pageEndedCallback = (object :
            OneClickContractAdapter.PageEndedListener {
            // The adapter reports the PAN and issue date of the last row it holds, and the
            // presenter uses them to request the page that follows.
            override fun onPageEnded(lastCardPan: String, lastCardIssueDate: Date) {
                presenter?.paginationCallback(lastCardPan, lastCardIssueDate)
            }
        })

        detailsResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The details screen can return an optional message. A null or empty text shows no
                // snackbar, but the list still reloads.
                val snackbarMessage = result.data?.extras?.getString(NavigationBundleKeys.SNACKBAR_TEXT.bundleKey)
                if (!snackbarMessage.isNullOrEmpty()) {
                    TopSnackBar(
                        parent = rootLayout as ViewGroup,
                        context = this,
                        message = snackbarMessage,
                        mode = TopSnackBar.Mode.DEFAULT_NARROW,
                    )
                }
                reloadContracts()
            }
        }
    }

    private fun filterContractResult(intent: Intent) {
        presenter?.cardIdc = intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey)
        // A filtering intent must carry this extra, because a missing value makes the cast to a
        // non-null enum throw.
        presenter?.contractStateFilter = intent.getSerializableExtra(NavigationBundleKeys.ONE_CLICK_CONTRACT_STATE.bundleKey) as EnumOneClickContractStateForFilter
        showFilterParams()
    }

    private fun showFilterParams() {
        // The text is built as "card name, state text". For example, a selected card with EXPIRED
        // gives the card name, ", " and then oneClickFilterState filled with the lowercase expired
        // title.
        val filterDescription = StringBuilder("")
        if (presenter?.cardIdc != null) {
            filterDescription.append(presenter?.getCard()?.name).append(", ")
        }
        when (presenter?.contractStateFilter) {
            EnumOneClickContractStateForFilter.ACTIVE -> {
                filterDescription.append(
                    getString(
                        R.string.oneClickFilterState,
                        getString(EnumOneClickContractStateForFilter.ACTIVE.title).lowercase(),
                    ),
                )
                binding.tvOneClickActiveFilter.text =
                    getString(R.string.oneClickFilterActivePlural)
                binding.tvOneClickActiveFilterText.text =
                    getString(R.string.oneClickFilterActiveSub)
            }
            EnumOneClickContractStateForFilter.EXPIRED -> {
                filterDescription.append(
                    getString(
                        R.string.oneClickFilterState,
                        getString(EnumOneClickContractStateForFilter.EXPIRED.title).lowercase(),
                    ),
                )
                binding.tvOneClickActiveFilter.text =
                    getString(R.string.oneClickFilterExpiredPlural)
                binding.tvOneClickActiveFilterText.text =
                    getString(R.string.oneClickFilterExpiredSub)
            }
            EnumOneClickContractStateForFilter.SUSPENDED -> {
                filterDescription.append(
                    getString(
                        R.string.oneClickFilterState,
                        getString(EnumOneClickContractStateForFilter.SUSPENDED.title).lowercase(),
                    ),
                )
                binding.tvOneClickActiveFilter.text =
                    getString(R.string.oneClickFilterSuspendedPlural)
                binding.tvOneClickActiveFilterText.text =
                    getString(R.string.oneClickFilterSuspendedSub)
            }
            else -> {
                filterDescription.append(getString(EnumOneClickContractStateForFilter.ALL_STATES.title))
                binding.tvOneClickActiveFilter.text = getString(R.string.oneClickFilterAll)
                binding.tvOneClickActiveFilterText.text = getString(R.string.oneClickFilterAllSub)
            }
        }
        binding.tvFilteredOneClickOptions.text = filterDescription
        // The filter icon gives way to the active-filter bar, whose clear button calls
        // cancelFilter through setListeners.
        binding.ivFilterOneClick.visibility = View.GONE
        binding.filterParams.visibility = View.VISIBLE
    }

    private fun onContractClicked(contract: OneClickContractViewModel) {
        presenter?.goToDetails(contract, detailsResultLauncher)
    }

    private fun showContracts(oneClickContractModel: OneClickContractListResponsePresenterModel) {
        val isErrorPage = oneClickContractModel.hasError
        // An error page adds no rows, but the adapter still gets hasError=true so it can render
        // the error state below the existing items.
        if (!isErrorPage) {
            contracts.addAll(oneClickContractModel.contractList)
        }

        oneClickContractAdapter?.apply {
            lastPageLoaded = oneClickContractModel.lastPageLoaded
            hasError = isErrorPage
            // A missing PAN is stored as "" so the adapter never holds null here.
            lastCardPan = oneClickContractModel.lastCardPAN.orEmpty()
            notifyDataSetChanged()
        }
    }

    private fun reloadContracts() {
        // The flag is reset before fetching, so after a full reload the adapter no longer treats
        // the list as fully loaded. The list is also cleared and redrawn before the first page
        // arrives.
        oneClickContractAdapter?.lastPageLoaded = false
        contracts.clear()
        oneClickContractAdapter?.notifyDataSetChanged()
        getContracts()
    }
}

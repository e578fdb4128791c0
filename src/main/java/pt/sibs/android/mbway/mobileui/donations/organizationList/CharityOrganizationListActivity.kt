/*
 * Shows a searchable list of charity organizations with a section header pinned above the list
 * that follows scrolling. onCreate binds the views, builds the scene and reads the card IDC. Only
 * then does it ask the presenter for data. The presenter answers through updateList for full loads
 * and showOrganizations for filtered results. Both refill the single organizations list that the
 * adapter displays. A tap on an organization goes back to presenter.goToAmount with the stored
 * card IDC.
 */
package pt.sibs.android.mbway.mobileui.donations.organizationList

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityCharityOrganizationListBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.payments.PaymentActivity
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationListItemViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import pt.sibs.android.mbway.presentation.donations.charityOrganizationList.CharityOrganizationListContract
import pt.sibs.android.mbway.presentation.donations.charityOrganizationList.CharityOrganizationListScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class CharityOrganizationListActivity : BaseActivity(), CharityOrganizationListContract.View {
    override lateinit var presenter: CharityOrganizationListContract.Presenter

    private lateinit var binding: ActivityCharityOrganizationListBinding

    /**
     * This same list instance is handed to the adapter, so clearing and refilling it here changes
     * what the adapter shows once it is notified.
     */
    private val organizations: MutableList<CharityOrganizationListItemViewModel> = mutableListOf()

    private lateinit var organizationAdapter: CharityOrganizationAdapter

    /**
     * Set from the intent extra in parseBundle. It becomes an empty string when the extra is
     * absent.
     */
    private lateinit var cardIDC: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charity_organization_list)

        // Binds to the container inside the layout already set by setContentView rather than
        // inflating a second copy.
        binding =
            ActivityCharityOrganizationListBinding.bind(findViewById(R.id.organizationListContainer))

        // Must run before the next line, which reads the lateinit presenter and would throw if it
        // were still unset.
        CharityOrganizationListScene(this)

        showMainToolbar(R.string.donationsListTitle, faq = presenter::goToFaq)

        // The QR button opens PaymentActivity flagged as coming from the splash screen through a
        // shortcut.
        showMainToolbarOption(
            optionButtonResource = R.drawable.button_qr,
            action = {
                val intent = Intent(this, PaymentActivity::class.java)
                    .apply {
                        putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN)
                        putExtra(NavigationBundleKeys.FROM_SHORTCUT.bundleKey, true)
                    }
                startActivity(intent)
            }
        )

        // Runs before getOrganizations so presenter.cardIdc is already set when the load starts.
        parseBundle()

        setupSwipeRefresh()

        getOrganizations()

        // On each text change the list is filtered and the pinned header is refreshed. That
        // refresh hides the header while any search text is present.
        binding.ifSearch.onTextChanged = {
            presenter.filterOrganizations(it.textValue)
            updateStickyHeader()
        }
    }

    override fun pinCancelledByUser() {
        presenter.goBack()
    }

    override fun onGoBack() {
        presenter.goBack()
    }

    private fun parseBundle() {
        cardIDC = intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey) ?: ""

        presenter.cardIdc = cardIDC
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            presenter.getOrganizations()
            binding.ifSearch.clear()
        }
    }

    override fun hideRefresher() {
        // Resets only when a refresh is in progress, so calling this after a load that was not
        // triggered by a swipe does nothing.
        if (binding.swipeRefresh.isRefreshing)
            binding.swipeRefresh.isRefreshing = false
    }

    private fun getOrganizations() {
        presenter.getOrganizations()
    }

    /**
     * Both branches replace the list contents. An empty result shows the message and notifies any
     * existing adapter so old rows disappear. A non-empty result builds a new adapter and layout
     * manager on every call, then reinstalls the scroll listener and the click callback.
     */
    override fun updateList(organizationList: List<CharityOrganizationListItemViewModel>) {
        organizations.clear()
        organizations.addAll(organizationList)

        if(organizations.isEmpty()) {
            showEmptyListMessage()
            // On a first load that comes back empty no adapter exists yet, and the isInitialized
            // check skips the notify call.
            if (::organizationAdapter.isInitialized) organizationAdapter.notifyDataSetChanged()
        }
        else {
            hideEmptyListMessage()

            organizationAdapter = CharityOrganizationAdapter(this, organizations)
            val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

            binding.donationOrganizationsAll.adapter = organizationAdapter
            binding.donationOrganizationsAll.setHasFixedSize(true)
            binding.donationOrganizationsAll.layoutManager = manager

            setupStickyHeader(
                linearLayoutManager = manager,
                adapter = organizationAdapter
            )

            setupCallbacks()
        }
    }

    private fun hideEmptyListMessage() {
        // INVISIBLE rather than GONE keeps each view's layout space, so the screen does not reflow
        // when the message toggles.
        binding.emptyListMessage.visibility = View.INVISIBLE
        binding.stickyHeader.root.visibility = View.VISIBLE
        binding.ifSearch.visibility = View.VISIBLE
        binding.donationOrganizationsAll.visibility = View.VISIBLE
    }

    private fun showEmptyListMessage() {
        binding.emptyListMessage.visibility = View.VISIBLE
        binding.stickyHeader.root.visibility = View.INVISIBLE
        binding.ifSearch.visibility = View.INVISIBLE
        binding.donationOrganizationsAll.visibility = View.INVISIBLE
    }

    private fun setupCallbacks() {
        organizationAdapter.onItemClickedCallback = { onOrganizationClicked(it) }
    }

    private fun onOrganizationClicked(organization: CharityOrganizationViewModel) {
        presenter.goToAmount(organization, cardIDC)
    }

    /**
     * Reuses the existing adapter instead of building a new one. This needs a prior non-empty
     * updateList, because organizationAdapter is lateinit.
     */
    override fun showOrganizations(partialOrganizations: List<CharityOrganizationListItemViewModel>) {
        organizations.clear()
        organizations.addAll(partialOrganizations)

        organizationAdapter.searchText = binding.ifSearch.textValue
        organizationAdapter.notifyDataSetChanged()
    }

    private fun setupStickyHeader(
        linearLayoutManager: LinearLayoutManager,
        adapter: CharityOrganizationAdapter
    ) {
        if (organizations.isEmpty()) {
            return
        }
        // Fills the pinned header from the first item before any scroll event arrives.
        organizations.first().apply {
            updateStickyHeader(headerViewTitle, headerInfo)
        }

        // Removes earlier listeners so repeated updateList calls don't stack listeners that each
        // hold an older manager and adapter.
        binding.donationOrganizationsAll.clearOnScrollListeners()

        binding.donationOrganizationsAll.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // While searching, the header is hidden by updateStickyHeader, so no pinning work
                // is done.
                if (binding.ifSearch.textValue.isNotEmpty()) return

                val topItemIndex: Int = linearLayoutManager.findFirstVisibleItemPosition()
                adapter.getHeaderForPosition(topItemIndex).apply {
                    // When there is no header for the top position, empty strings are used, which
                    // blanks the title and hides the info button.
                    updateStickyHeader(this?.headerViewTitle ?: "", this?.headerInfo ?: "")
                }

                val nextHeaderTmp: Int =
                    linearLayoutManager.findFirstCompletelyVisibleItemPosition()

                // Push the sticky header up as the next section header reaches it
                if (adapter.positionIsHeader(nextHeaderTmp)) {
                    val topViewTmp: View? = linearLayoutManager.findViewByPosition(nextHeaderTmp)
                    // If the view is not laid out it counts as sitting at the top, at 0f.
                    val tmpViewTop: Float = topViewTmp?.y ?: 0f

                    // Example with a header height of 48 and the header at y 0: the next section
                    // header at 30 gives translationY 30 - 48 = -18, so the pinned header looks
                    // pushed up by 18. If the header is already above 0 and the next header moves
                    // to 60, the result is min(60 - 48, 0) = 0, which restores it.
                    if (tmpViewTop <= binding.stickyHeader.root.y + (binding.stickyHeader.root.height)) {
                        binding.stickyHeader.root.translationY =
                            tmpViewTop - binding.stickyHeader.root.height
                    } else if (binding.stickyHeader.root.y < 0)
                    {
                        binding.stickyHeader.root.translationY =
                            (tmpViewTop - binding.stickyHeader.root.height).coerceAtMost(0f)
                    }
                } else {
                    // Once the first fully visible row is not a header, the pinned header returns
                    // to its resting place.
                    binding.stickyHeader.root.translationY = 0f
                }
            }
        })
    }



    private fun updateStickyHeader() {
        // Needs the layout manager and adapter that a non-empty updateList installed, otherwise
        // the cast or the lateinit access fails.
        val linearLayoutManager = binding.donationOrganizationsAll.layoutManager as LinearLayoutManager

        val topItemIndex: Int = linearLayoutManager.findFirstVisibleItemPosition()
        organizationAdapter.getHeaderForPosition(topItemIndex).apply {
            updateStickyHeader(this?.headerViewTitle ?: "", this?.headerInfo ?: "")
        }
    }

    /**
     * The visibility is chosen from the current search text, not from the arguments.
     */
    fun updateStickyHeader(
        headerTitle: String,
        headerInfo: String
    ) {

        if(binding.ifSearch.textValue.isNotEmpty()) {
            binding.stickyHeader.root.visibility = View.GONE
        }
        else {
            binding.stickyHeader.root.visibility = View.VISIBLE
        }

        binding.stickyHeader.sectionHeader.text = headerTitle

        binding.stickyHeader.infoButton.visibility =
            if (headerInfo.isEmpty()) View.GONE else View.VISIBLE

        // The listener is replaced on every call, so the dialog always shows the title and info
        // passed in most recently.
        binding.stickyHeader.infoButton.setSingleOnClickListener {
            EnumDialogs.Generic.show(
                context = this,
                title = headerTitle,
                dismissText = getString(R.string.errorScreenDefaultAction),
                description = headerInfo,
                icon = R.drawable.ic_donations_placeholder_grey
            )
        }
    }

}

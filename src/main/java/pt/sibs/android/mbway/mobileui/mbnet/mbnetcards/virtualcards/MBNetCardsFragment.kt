/*
 * Shows the virtual cards that belong to one card, identified by the cardIdc string taken from the
 * fragment arguments. onViewCreated wires the adapter, reads cardIdc and calls loadCards, which
 * asks the presenter for active cards; the presenter answers through showMBNetCardsFromServer,
 * showError, onError or onPinCancelledByUser. Pull-to-refresh, the activity result and becoming
 * visible again all repeat the same active-card request. The needsRefresh and pinCancelledByUser
 * flags carry state from those callbacks to onVisibilityChange, which reloads when the fragment is
 * shown again.
 */
package pt.sibs.android.mbway.mobileui.mbnet.mbnetcards.virtualcards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitiesmbnet.MBNetCardsRequestPresenterModel
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.FragmentMbnetCardsBinding
import pt.sibs.android.mbway.mobileui.activitieslist.ResetTabListener
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter.EnumVirtualCardStateForFilter
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitieslist.MBNetCardsAdapter
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.mbnet.mbnetcards.MBNetCardActivity
import pt.sibs.android.mbway.mobileui.mbnet.mbnetcards.createcard.MBNetCreateCardFragment
import pt.sibs.android.mbway.mobileui.viewmodels.MBNetCardViewModel
import pt.sibs.android.mbway.presentation.activitieslist.activitiesmbnet.activitieslist.MBNetCardsContract
import pt.sibs.android.mbway.presentation.activitieslist.activitiesmbnet.activitieslist.MBNetCardsScene
import pt.sibs.android.mbway.presentation.shared.BaseFragment

class MBNetCardsFragment : BaseFragment(), MBNetCardsContract.View {

    /**
     * Last response from the presenter, assigned in showMBNetCardsFromServer; it stays null until
     * the first one arrives, and onPinCancelledByUser relies on that.
     */
    private var mbNetCardCards: MBNetCardViewModel? = null

    private var binding: FragmentMbnetCardsBinding? = null

    private var mainView: View? = null

    override lateinit var presenter: MBNetCardsContract.Presenter

    override lateinit var mbNetCardsAdapter: MBNetCardsAdapter

    /**
     * Assigned only when arguments exist; reading it before then throws
     * UninitializedPropertyAccessException, so the fragment must be created with arguments.
     */
    private lateinit var cardIdc: String

    /**
     * Set by onError and cleared by a successful response, so hiding and reshowing the fragment
     * retries the load after an error.
     */
    private var needsRefresh = false

    /**
     * Set when the PIN is cancelled before any data has loaded, and consumed on the next show.
     */
    private var pinCancelledByUser = false


    private var resetTabListener: ResetTabListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the host activity does not implement ResetTabListener, the exception is caught and
        // the listener stays null, so onError skips the tab reset.
        try {
            val activity = baseActivity
            resetTabListener = activity as ResetTabListener
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mainView = inflater.inflate(R.layout.fragment_mbnet_cards, container, false)
        // Binding wraps the already inflated root rather than inflating a second time.
        binding = FragmentMbnetCardsBinding.bind(mainView!!)
        // The scene is built with this fragment and its result is discarded, so any wiring happens
        // inside its constructor before onViewCreated uses presenter.
        MBNetCardsScene(this)
        MBWayAnalyticsControl.logEvent(
            MBWayAnalyticsControl.Type.ALL,
            MBWayAnalyticsEvent.MBNET_CARDS_ACTIVITY_MOSAIC_FLOW, MBWayAnalyticsAction.OPEN_MBNET_CARDS_ACTIVITY_LIST
        )

        return mainView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, every binding?. access in callbacks that arrive late does nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setAppBarLayout()

        // Pagination callback: cardIdc is read when the callback fires, not when the adapter is
        // created.
        mbNetCardsAdapter = MBNetCardsAdapter(requireContext(), {
                cardPan, card, tempPanId ->
            presenter.requestVirtualCardsPagination(
                cardPan,
                cardIdc,
                card,
                virtualCardTemporaryPanId = tempPanId
            )
        }, {
            it ->
                MBWayAnalyticsControl.logEvent(
                    MBWayAnalyticsControl.Type.ALL,
                    MBWayAnalyticsEvent.MBNET_CARDS_DETAIL_FLOW, MBWayAnalyticsAction.MBNET_CARD_DETAIL
                )
                // The position indexes the latest virtualCardList; if no response has arrived yet,
                // card and its temporary PAN id are passed as null.
                val card = mbNetCardCards?.virtualCardList?.get(it)
                presenter.goToDetail(
                cardIdc,
                card,
                mbNetCardCards?.bankCode,
                card?.virtualCardTemporaryPanId
            ) })

        binding?.rvMBNetCards?.adapter = mbNetCardsAdapter
        binding?.rvMBNetCards?.layoutManager = LinearLayoutManager(context)
        binding?.rvMBNetCards?.itemAnimator = DefaultItemAnimator()

        if (arguments != null) {
            // A missing key gives an empty string, not null.
            cardIdc = requireArguments().getString(NavigationBundleKeys.CARD_IDC.bundleKey, "")
        }
        setListeners()
        // Listeners are set first, so the swipe and filter views respond while the first request
        // runs.
        loadCards()
    }

    override fun onVisibilityChange(hidden: Boolean) {
        super.onVisibilityChange(hidden)

        // Both checks can pass: with pinCancelledByUser and needsRefresh both true, one request is
        // sent here and loadCards sends a second one.
        if (!hidden && pinCancelledByUser) {
            val filterType = EnumVirtualCardStateForFilter.ACTIVE.code
            presenter.requestMBNetCards(
                MBNetCardsRequestPresenterModel(
                    cardIdc = cardIdc,
                    virtualCardSearchState = filterType,
                    virtualCardSearchType = 1
                )
            )
            pinCancelledByUser = false
        }
        if (!hidden && needsRefresh) {
            loadCards()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for request code 2 reloads the list; other results are ignored.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            val filterType = EnumVirtualCardStateForFilter.ACTIVE.code
            presenter.requestMBNetCards(
                MBNetCardsRequestPresenterModel(
                    cardIdc = cardIdc,
                    virtualCardSearchState = filterType,
                    virtualCardSearchType = 1
                )
            )
        }
    }

    private fun loadCards() {
        // A card the presenter cannot find is treated as not allowed: refresh is turned off, the
        // explanatory text appears and the filter is hidden, with no request sent.
        if (presenter.getCardByIdc(cardIdc) != null) {
            val filterType = EnumVirtualCardStateForFilter.ACTIVE.code
            presenter.requestMBNetCards(
                MBNetCardsRequestPresenterModel(
                    cardIdc = cardIdc,
                    virtualCardSearchState = filterType,
                    virtualCardSearchType = 1
                )
            )
        } else {
            binding?.swipeRefreshMBNet?.isEnabled = false
            binding?.tvMBNetNoCardsAllowed?.visibility = View.VISIBLE
            binding?.ivFilterMBNet?.visibility = View.GONE
        }
    }

    override fun showMBNetCardsFromServer(
        mbNetCard: MBNetCardViewModel,
        showPaginationLoad: Boolean
    ) {
        mbNetCardCards = mbNetCard
        // Any response, even an empty one, cancels a pending refresh.
        needsRefresh = false
        if (mbNetCard.viewModelListCard.isNotEmpty()) {

            // The flag is only ever set to 1 here; a false argument leaves the adapter's earlier
            // value unchanged.
            if (showPaginationLoad) mbNetCardsAdapter.paginationViewType = 1

            mbNetCardsAdapter.updateVirtualCards(mbNetCard)

            mbNetCardsAdapter.notifyDataSetChanged()

            // The arguments are list, error and empty views, in that order; (VISIBLE, GONE, GONE)
            // shows only the list.
            setViewsVisibility(View.VISIBLE, View.GONE, View.GONE)
        } else {
            setViewsVisibility(View.GONE, View.GONE, View.VISIBLE)
        }
    }

    override fun onPinCancelledByUser() {
        // The fragment leaves for card creation only if no list has loaded yet; once cards are
        // shown, a cancelled PIN keeps the current screen.
        if (mbNetCardCards == null) {
            pinCancelledByUser = true
            showFirstFragment()
        }
    }

    private fun showFirstFragment() {
        // The type check makes this a no-op in any other host activity.
        if(requireActivity() is MBNetCardActivity)
            (requireActivity() as MBNetCardActivity).showFragment(MBNetCreateCardFragment::class.java)
    }

    override fun showError(message: String?) {
        // A null message clears the error text rather than showing a stale one.
        binding?.tvMBNetCardsError?.text = message ?: ""
        setViewsVisibility(View.GONE, View.VISIBLE, View.GONE)
    }

    override fun onError(): Boolean {
        resetTabListener?.resetTab()
        needsRefresh = true
        // Returning true, with the tab reset and the refresh flag set, is this fragment's full
        // handling of the error.
        return true
    }

    private fun setViewsVisibility(
        showHomeView: Int,
        showErrorView: Int,
        showEmptyView: Int
    ) {
        binding?.rvMBNetCards?.visibility = showHomeView
        binding?.tvMBNetCardsError?.visibility = showErrorView
        binding?.tvMBNetNoVirtualCardsContainer?.visibility = showEmptyView
    }

    private fun setAppBarLayout() {
        // The filter bar background is set to the transparent color resource using the host
        // activity's theme.
        binding?.barFilterMBNet?.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, baseActivity.theme))
        // Pull-to-refresh only while the app bar is fully expanded and the card is allowed
        binding?.appBarLayoutMBNet?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            binding?.swipeRefreshMBNet?.isEnabled = offset == 0 &&
                binding?.tvMBNetNoCardsAllowed?.visibility != View.VISIBLE
        })
    }

    private fun setListeners() {
        binding?.btnMBNetCreateCard?.setSingleOnClickListener {
            (requireActivity() as MBNetCardActivity).showFragment(MBNetCreateCardFragment::class.java)
        }
        binding?.swipeRefreshMBNet?.setOnRefreshListener {
            // The spinner is stopped at once; progress for the new request is not tied to it.
            binding?.swipeRefreshMBNet?.isRefreshing = false
            val filterType = EnumVirtualCardStateForFilter.ACTIVE.code
            presenter.requestMBNetCards(
                MBNetCardsRequestPresenterModel(
                    cardIdc = cardIdc,
                    virtualCardSearchState = filterType,
                    virtualCardSearchType = 1
                )
            )
        }

        binding?.ivFilterMBNet?.setSingleOnClickListener {
            // Filtering is left to the presenter, which gets only the card identifier.
            presenter.goToFilter(cardIdc)
        }
    }
}

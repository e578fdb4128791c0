/*
 * Shows the MBNet virtual cards of the user's payment cards: a horizontal pager lists the eligible
 * cards, and a vertical list shows the active virtual cards of the card selected in the pager.
 * loadCards asks the presenter for the eligible cards, fills the pager and requests the virtual
 * cards for selectedCardPosition. The presenter answers through showMBNetCardsFromServer,
 * showError or onError, which switch the list, error and empty views and set needsRefresh. cards,
 * selectedCardPosition and activitiesMBNet are shared by the pager, list and button callbacks,
 * which index cards with the current position. A listener on the app bar offset tracks an
 * AppBarState to recolour the filter bar, and a drag callback stops the bar from collapsing over a
 * list that cannot scroll.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitieslist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.VirtualCard
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitiesmbnet.MBNetCardsRequestPresenterModel
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.Util.configureCardPagerAdapter
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.databinding.FragmentMbnetCardsBinding
import pt.sibs.android.mbway.mobileui.activitieslist.ResetTabListener
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter.EnumVirtualCardStateForFilter
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.components.cardpager.CardPagerAdapter
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.MBNetCardViewModel
import pt.sibs.android.mbway.presentation.activitieslist.activitiesmbnet.activitieslist.MBNetCardsContract
import pt.sibs.android.mbway.presentation.activitieslist.activitiesmbnet.activitieslist.MBNetCardsScene
import pt.sibs.android.mbway.presentation.shared.BaseFragment
import kotlin.math.abs

class ActivitiesMBNetFragment : BaseFragment(), MBNetCardsContract.View {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access goes through ?. and does
     * nothing while no view exists.
     */
    private var binding: FragmentMbnetCardsBinding? = null

    /**
     * Stays null when the parent fragment does not implement ResetTabListener, and onError then
     * skips the tab reset.
     */
    var resetTabListener: ResetTabListener? = null

    override lateinit var mbNetCardsAdapter: MBNetCardsAdapter
    private lateinit var cardAdapter: CardPagerAdapter
    /**
     * Assigned only in loadCards; the callbacks index it with selectedCardPosition, so reading it
     * before the first loadCards throws UninitializedPropertyAccessException.
     */
    lateinit var cards: List<Card>
    /**
     * Index into cards of the selected pager page, starting at 0 and changed only by
     * onPageSelected, so it is kept when cards is reloaded.
     */
    private var selectedCardPosition = 0

    /**
     * Latest server response; the item click callback reads its virtualCardList by adapter
     * position.
     */
    private var activitiesMBNet: MBNetCardViewModel? = null

    /**
     * Set by onPinCancelledByUser and consumed by the next page change, which then skips one
     * fetch.
     */
    private var pinCancelledByUser = false

    override lateinit var presenter: MBNetCardsContract.Presenter

    /**
     * Previous state, compared with each new offset so the filter bar is recoloured only on a
     * change.
     */
    private var appBarState = AppBarState.EXPANDED

    /**
     * Recomputed after every setViewsVisibility call and read by the app bar drag callback.
     */
    private var canDragAndCollapseViewPager = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException when the parent does not implement the interface; the
        // catch keeps the fragment usable with a null listener.
        try {
            resetTabListener = parentFragment as ResetTabListener
        } catch (castException: ClassCastException) {
            /** The parent does not implement the interface */
            castException.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Created with this view before inflation and before onViewCreated starts using presenter;
        // the instance is not stored.
        MBNetCardsScene(this)
        val view = inflater.inflate(R.layout.fragment_mbnet_cards, container, false)
        binding = FragmentMbnetCardsBinding.bind(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAppBarLayout()
        // Must exist before loadCards, which swaps the card view models into it.
        cardAdapter = CardPagerAdapter(requireContext(), EnumFeatures.MBNET, false)

        binding?.vpActivitiesCards?.let {
            it.configureCardPagerAdapter(
                cardAdapter,
                resources.getDimension(R.dimen.mbnet_carditem_width)
            )
        }

        binding?.vpActivitiesCards?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // With both values starting at 0, selecting the first page sends nothing here;
                // loadCards makes that first request.
                if (selectedCardPosition != position) {
                    selectedCardPosition = position

                    // The position still changes on a cancelled PIN, but this single change
                    // fetches nothing and the flag is cleared so the next one does.
                    if (!pinCancelledByUser) {
                        presenter.requestMBNetCards(
                            MBNetCardsRequestPresenterModel(
                                cards[position].idc,
                                EnumVirtualCardStateForFilter.ACTIVE.code,
                                1
                            )
                        )
                    } else {
                        pinCancelledByUser = false
                    }
                }
            }
        })
        MBWayAnalyticsControl.logEvent(
            MBWayAnalyticsControl.Type.ALL,
            MBWayAnalyticsEvent.ACTIVITY,
            MBWayAnalyticsAction.OPEN_MBNET_ACTIVITY_TAB
        )
        MBWayAnalyticsControl.logEvent(
            MBWayAnalyticsControl.Type.ALL,
            MBWayAnalyticsEvent.MBNET_CARDS_ACTIVITY_FLOW,
            MBWayAnalyticsAction.OPEN_MBNET_CARDS_ACTIVITY_LIST
        )
        // The first lambda asks for the next page of virtual cards for the selected card; the
        // second opens the detail of the tapped row.
        mbNetCardsAdapter = MBNetCardsAdapter(
            requireContext(),
            { cardPan: String, card: VirtualCard?, virtualCardTemporaryPanId: String ->
                presenter.requestVirtualCardsPagination(
                    cardPan,
                    cards[selectedCardPosition].idc,
                    card,
                    virtualCardTemporaryPanId = virtualCardTemporaryPanId
                )
            }, { position: Int ->
                MBWayAnalyticsControl.logEvent(
                    MBWayAnalyticsControl.Type.ALL,
                    MBWayAnalyticsEvent.MBNET_CARDS_DETAIL_FLOW,
                    MBWayAnalyticsAction.MBNET_CARD_DETAIL
                )
                // Until a response arrives activitiesMBNet is null, so a null virtual card, bank
                // code and temporary pan id reach goToDetail.
                val virtualCard = activitiesMBNet?.virtualCardList?.get(position)
                presenter.goToDetail(
                    cards[selectedCardPosition].idc,
                    virtualCard,
                    activitiesMBNet?.bankCode,
                    virtualCard?.virtualCardTemporaryPanId
                )
            }
        )
        binding?.rvMBNetCards?.adapter = mbNetCardsAdapter
        binding?.rvMBNetCards?.layoutManager = LinearLayoutManager(context)
        // Uses the standard add, remove and move animations for the rows swapped in by
        // updateVirtualCards.
        binding?.rvMBNetCards?.itemAnimator = DefaultItemAnimator()

        setListeners()
        loadCards()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * onError sets needsRefresh and showMBNetCardsFromServer clears it, so showing the tab again
     * reloads only after a failure.
     */
    override fun onVisibilityChange(isHidden: Boolean) {
        super.onVisibilityChange(isHidden)

        /** Refreshes data only when the fragment becomes visible and only if needed */
        if (!isHidden && presenter.needsRefresh)
            loadCards()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this request code with RESULT_OK reloads the selected card's list, with the same
        // request loadCards sends.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK)
            presenter.requestMBNetCards(
                MBNetCardsRequestPresenterModel(
                    cards[selectedCardPosition].idc,
                    EnumVirtualCardStateForFilter.ACTIVE.code,
                    1
                )
            )
    }

    /**
     * The presenter is asked with true each time, so the card list is rebuilt on every call,
     * including refreshes triggered by visibility.
     */
    private fun loadCards() {
        cards = presenter.getActiveCardsThatAllowMBNET(true)

        // With no cards, pull to refresh and the filter are turned off, and the check below sends
        // no request because 0 is not above the position.
        if (cards.isEmpty()) {
            binding?.swipeRefreshMBNet?.isEnabled = false
            binding?.tvMBNetNoCardsAllowed?.visibility = View.VISIBLE
            binding?.ivFilterMBNet?.visibility = View.GONE
        }

        // A single card leaves the pager and filter at their layout visibility and the adapter
        // unfilled; only two or more cards are swapped in.
        if (cards.size > 1) {
            binding?.vpActivitiesCards?.visibility = View.VISIBLE
            binding?.ivFilterMBNet?.visibility = View.VISIBLE

            val cardViewModels = ArrayList<CardViewModel>()
            cards.forEach { card ->
                cardViewModels.add(card.toCardViewModel())
            }
            cardAdapter.swapContent(cardViewModels)
        }

        // Example: three cards with position 2 followed by a reload that returns two cards skips
        // the request and keeps position 2.
        if (cards.size > selectedCardPosition) {
            presenter.requestMBNetCards(
                MBNetCardsRequestPresenterModel(
                    cards[selectedCardPosition].idc, EnumVirtualCardStateForFilter.ACTIVE.code, 1
                )
            )
        }
    }

    override fun showMBNetCardsFromServer(
        mbNetCard: MBNetCardViewModel,
        showPaginationLoad: Boolean
    ) {
        // Stored for the item click callback, and needsRefresh is cleared because fresh data is
        // now on screen.
        activitiesMBNet = mbNetCard
        presenter.needsRefresh = false

        if (mbNetCard.viewModelListCard.isNotEmpty()) {
            if (showPaginationLoad)
                // Only ever set to 1 here, before the update, so the adapter can draw its
                // pagination row with the new data.
                mbNetCardsAdapter.paginationViewType = 1

            mbNetCardsAdapter.updateVirtualCards(mbNetCard)
            // A non-empty response shows the list; an empty one shows only the no-virtual-cards
            // container.
            setViewsVisibility(View.VISIBLE, View.GONE, View.GONE)
        } else
            setViewsVisibility(View.GONE, View.GONE, View.VISIBLE)

        // Reached in both branches, so the loading indicator stops whatever the response holds.
        stopLoading()
    }

    override fun onPinCancelledByUser() {
        pinCancelledByUser = true
    }

    override fun showError(message: String?) {
        // A null message shows empty text, while the error view is still made visible.
        binding?.tvMBNetCardsError?.text = message ?: ""
        setViewsVisibility(View.GONE, View.VISIBLE, View.GONE)
    }

    /**
     * Returns true after resetting the parent tab and marking the data stale for the next
     * visibility change.
     */
    override fun onError(): Boolean {
        resetTabListener?.resetTab()
        presenter.needsRefresh = true
        return true
    }

    private fun setViewsVisibility(
        listVisibility: Int,
        errorVisibility: Int,
        emptyVisibility: Int
    ) {
        binding?.rvMBNetCards?.visibility = listVisibility
        binding?.tvMBNetCardsError?.visibility = errorVisibility
        binding?.tvMBNetNoVirtualCardsContainer?.visibility = emptyVisibility

        // Posted so canScrollVertically is measured after the new visibilities are laid out; a
        // hidden or short list expands the app bar with animation and blocks dragging.
        binding?.rvMBNetCards?.post {
            if (listVisibility == View.VISIBLE && binding?.rvMBNetCards?.canScrollVertically(1) == true) {
                /** List view scrollable */
                canDragAndCollapseViewPager = true
            } else {
                /** List view not scrollable */
                binding?.appBarLayoutMBNet?.setExpanded(true, true)
                canDragAndCollapseViewPager = false
            }
        }
    }

    private fun setAppBarLayout() {
        // offsetY is 0 when fully expanded and grows negative while collapsing, so pull to refresh
        // works only at full expansion.
        binding?.appBarLayoutMBNet?.addOnOffsetChangedListener { layout, offsetY ->
            binding?.swipeRefreshMBNet?.isEnabled = offsetY == 0 // SwipeRefreshLayout

            // Example: scroll range 300 and top margin 40 give COLLAPSED at offset -300,
            // NEARLY_COLLAPSED at -270, IN_BETWEEN at -100 and EXPANDED at 0.
            val absOffset = abs(offsetY)
            // Without a binding the range falls back to 0, and any offset then counts as
            // COLLAPSED.
            val appBarLayoutTotalScrollRange = binding?.appBarLayoutMBNet?.totalScrollRange ?: 0

            /** Used to set and change the filter bar color */
            val newAppBarState = if (absOffset >= appBarLayoutTotalScrollRange)
                AppBarState.COLLAPSED
            else {
                val topMargin =
                    (binding?.rvMBNetCards?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                        ?: 0
                if (absOffset >= appBarLayoutTotalScrollRange - topMargin)
                    AppBarState.NEARLY_COLLAPSED
                else
                    if (offsetY == 0)
                        AppBarState.EXPANDED
                    else
                        AppBarState.IN_BETWEEN
            }

            if (newAppBarState != appBarState) {
                appBarState = newAppBarState
                setFilterBarColor()
            }
        }

        /** Allows the AppBarLayout to be dragged only while the list can still scroll */
        (binding?.appBarLayoutMBNet?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let { behavior ->
            (behavior as? AppBarLayout.Behavior)?.setDragCallback(object :
                AppBarLayout.Behavior.DragCallback() {
                // Both conditions must hold: the last visibility check allowed it and the list can
                // still scroll down now.
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return canDragAndCollapseViewPager && binding?.rvMBNetCards?.canScrollVertically(
                        1
                    ) == true
                }
            })
        }
        // Raised above its siblings so the recoloured filter bar stays drawn over the collapsing
        // content.
        binding?.barFilterMBNet?.bringToFront()
    }

    private fun setFilterBarColor() {
        // EXPANDED falls into the empty branch, so the bar keeps the background from the previous
        // state.
        when (appBarState) {
            AppBarState.COLLAPSED -> binding?.barFilterMBNet?.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.transparent,
                    activity.theme
                )
            )
            AppBarState.NEARLY_COLLAPSED -> binding?.barFilterMBNet?.background =
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.background_half_transparent,
                    activity.theme
                )
            AppBarState.IN_BETWEEN -> binding?.barFilterMBNet?.background =
                ResourcesCompat.getDrawable(resources, R.drawable.background_root, activity.theme)
            else -> {}
        }
    }

    private fun setListeners() {
        binding?.btnMBNetCreateCard?.setSingleOnClickListener {
            presenter.goToMBNetCardCreation(cards[selectedCardPosition].idc)
        }
        // The spinner is stopped at once, and the reload uses the same position guard as
        // loadCards.
        binding?.swipeRefreshMBNet?.setOnRefreshListener {
            binding?.swipeRefreshMBNet?.isRefreshing = false

            if (cards.size > selectedCardPosition)
                presenter.requestMBNetCards(
                    MBNetCardsRequestPresenterModel(
                        cards[selectedCardPosition].idc,
                        EnumVirtualCardStateForFilter.ACTIVE.code,
                        1
                    )
                )
        }
        // Opens the filter for the selected card; the icon is hidden when there are no cards.
        binding?.ivFilterMBNet?.setSingleOnClickListener {
            presenter.goToFilter(cards[selectedCardPosition].idc)
        }
    }

    /**
     * Derived from the app bar offset in setAppBarLayout and used only to pick the filter bar
     * background.
     */
    enum class AppBarState {
        COLLAPSED,
        EXPANDED,
        IN_BETWEEN,
        NEARLY_COLLAPSED
    }
}

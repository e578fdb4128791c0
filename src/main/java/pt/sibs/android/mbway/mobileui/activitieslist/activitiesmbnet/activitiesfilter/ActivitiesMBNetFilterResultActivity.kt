/*
 * Shows a list of MBNet virtual cards filtered by the card idc, card type and card state passed in
 * the intent extras. onCreate reads those extras, builds a one-line summary of the filter, sets up
 * the adapter and asks the presenter for page 1. The presenter replies through
 * showMBNetCardsFromServer or showError, which switch between the list, an error text and an
 * empty-list view. A swipe refresh, or a RESULT_OK return for request code 2, repeats the same
 * page-1 request, and both clear buttons finish with the CLEAR_FILTER result.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitiesmbnet.MBNetCardsRequestPresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardType
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityMbnetFilterResultBinding
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitieslist.MBNetCardsAdapter
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.viewmodels.MBNetCardViewModel
import pt.sibs.android.mbway.presentation.activitieslist.activitiesmbnet.activitieslist.MBNetCardsContract
import pt.sibs.android.mbway.presentation.activitieslist.activitiesmbnet.activitieslist.MBNetCardsScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class ActivitiesMBNetFilterResultActivity : BaseActivity(), MBNetCardsContract.View {
    lateinit var binding: ActivityMbnetFilterResultBinding
    override lateinit var presenter: MBNetCardsContract.Presenter
    override lateinit var mbNetCardsAdapter: MBNetCardsAdapter
    /**
     * The card idc to filter on; when null, no card name goes into the summary and null is sent in
     * every request.
     */
    var idc: String? = null
    /**
     * The last model received from the presenter; the detail click handler takes the clicked
     * virtual card from its virtualCardList by position.
     */
    var mbNetCard: MBNetCardViewModel? = null
    /**
     * This default is kept when the extras carry no card type, which shows the all-card-types
     * label in the summary.
     */
    private var virtualCardType: String = EnumVirtualCardTypesForFilter.ALL_CARD_TYPES.code
    private var virtualCardState: Int = EnumVirtualCardStateForFilter.ACTIVE.code
    /**
     * Set to true each time card data arrives from the presenter, whether the list is empty or
     * not.
     */
    var listPreviouslyLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mbnet_filter_result)
        // The binding is attached to the view that setContentView already inflated, so the layout
        // must contain the activityMbnetFilterResultRoot view.
        binding = ActivityMbnetFilterResultBinding.bind(findViewById(R.id.activityMbnetFilterResultRoot))

        // The scene wires the presenter to this view
        MBNetCardsScene(this)

        // The extras must be read before setViews runs, because the summary text is built from
        // idc, virtualCardType and virtualCardState at that moment.
        intent?.extras?.apply {
            idc = getString(NavigationBundleKeys.CARD_IDC.bundleKey)
            virtualCardState = getInt(NavigationBundleKeys.MB_NET_CARD_STATE.bundleKey)
            // The type is replaced only when the extra is present; otherwise the ALL_CARD_TYPES
            // default stays.
            getString(NavigationBundleKeys.MB_NET_CARD_TYPE.bundleKey)?.let {
                virtualCardType = it
            }
        }

        showMainToolbar(R.string.FilterMBNetTitle)
        setViews()
        setListeners()

        // Page 1 loads the first page; later pages are requested through the adapter's pagination
        // callback.
        presenter.requestMBNetCards(
            MBNetCardsRequestPresenterModel(
                idc,
                virtualCardState,
                1,
                virtualCardType
            )
        )
    }

    private fun setListeners() {
        binding.btnNewFilterMBNet.setSingleOnClickListener {
            setResult(CLEAR_FILTER, Intent())
            finish()
        }

        binding.ivClearMBNetFilter.setSingleOnClickListener {
            setResult(CLEAR_FILTER, Intent())
            finish()
        }

        binding.swipeRefreshMBNet.setOnRefreshListener {
            // The refresh spinner is turned off at once, so the reload runs without it.
            binding.swipeRefreshMBNet.isRefreshing = false
            presenter.requestMBNetCards(
                MBNetCardsRequestPresenterModel(
                    idc,
                    virtualCardState,
                    1,
                    virtualCardType
                )
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 2 with RESULT_OK reloads page 1 with the current filter; every result
        // still goes on to super.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.requestMBNetCards(
                    MBNetCardsRequestPresenterModel(
                        idc,
                        virtualCardState,
                        1,
                        virtualCardType
                    )
                )
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun setViews() {
        // The summary is built as card name, then type label, then state label. For example, a set
        // idc, TRADITIONAL and ACTIVE give "name, single-operation label, state label plus active
        // label".
        val stringBuilder = StringBuilder("")

        idc?.let {
            val card = CardsWrapperUtil.getCardByIdc(it)
            stringBuilder.append(card?.name)
        }

        if (virtualCardType == EnumVirtualCardType.TRADITIONAL.cardType.toString()) {
            // The comma before the type label depends only on idc being non-null, not on whether a
            // card name was found.
            stringBuilder.append(if (idc != null) ", " else "")
                .append(getString(R.string.mbNetActivitiesFilterSingleOperationCards))
        } else if (virtualCardType == EnumVirtualCardType.MERCHANT_MULTIPLE.cardType.toString()) {
            stringBuilder.append(if (idc != null) ", " else "")
                .append(getString(R.string.mbNetActivitiesFilterMultipleOperationsCards))
        } else if (virtualCardType == EnumVirtualCardType.MERCHANT_RECURRENT.cardType.toString()) {
            stringBuilder.append(if (idc != null) ", " else "")
                .append(getString(R.string.mbNetActivitiesFilterRecurrentOperationsCards))
        } else {
            stringBuilder.append(if (idc != null) ", " else "")
                .append(getString(R.string.mbNetActivitiesFilterAllCardTypes))
        }

        // A state other than ACTIVE or ALL_STATES adds no state text.
        if (virtualCardState == EnumVirtualCardStateForFilter.ACTIVE.code) {
            stringBuilder
                .append(if (stringBuilder.isNotEmpty()) ", " else "")
                .append(getString(R.string.mbNetActivitiesFilterState) + " " + getString(R.string.mbNetActivitiesFilterActive))
        } else if (virtualCardState == EnumVirtualCardStateForFilter.ALL_STATES.code) {
            stringBuilder
                .append(if (stringBuilder.isNotEmpty()) ", " else "")
                .append(getString(R.string.mbNetActivitiesFilterAllStates))
        }

        binding.tvFilteredMBNetOptions.text = stringBuilder

        // The first callback asks the presenter for more virtual cards of one card using the
        // current filter; the second opens the detail of the clicked item.
        mbNetCardsAdapter = MBNetCardsAdapter(
            this,
            { cardPan, card, virtualCardTemporaryPanId ->
                presenter.requestVirtualCardsPagination(
                    cardPan,
                    this.idc,
                    card,
                    virtualCardType,
                    virtualCardState,
                    virtualCardTemporaryPanId
                )
            },
            {
                MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.MBNET_CARDS_DETAIL_FLOW, MBWayAnalyticsAction.MBNET_CARD_DETAIL)

                // The value of it is a position in the virtualCardList of the stored model; if no
                // model has arrived yet, null values are passed to goToDetail.
                val virtualCard = mbNetCard?.virtualCardList?.get(it)

                presenter.goToDetail(
                    idc,
                    virtualCard,
                    mbNetCard?.bankCode,
                    virtualCard?.virtualCardTemporaryPanId
                )
            })

        binding.rvActivitiesMBNet.adapter = mbNetCardsAdapter

        binding.rvActivitiesMBNet.layoutManager = LinearLayoutManager(this)

        binding.rvActivitiesMBNet.itemAnimator = DefaultItemAnimator()
    }

    companion object {
        /**
         * The result code that both clear buttons send back before the screen closes.
         */
        const val CLEAR_FILTER = 619
    }

    /**
     * An empty viewModelListCard shows only the empty view and leaves the adapter unchanged.
     */
    override fun showMBNetCardsFromServer(mbNetCard: MBNetCardViewModel, showPaginationLoad: Boolean) {
        listPreviouslyLoaded = true
        this.mbNetCard = mbNetCard
        if (mbNetCard.viewModelListCard.isEmpty()) {
            setViewsVisibility(View.GONE, View.GONE, View.VISIBLE)
        } else {
            if (showPaginationLoad) {
                // paginationViewType is set to 1 only when showPaginationLoad is true; this method
                // never resets it.
                mbNetCardsAdapter.paginationViewType = 1
            }
            mbNetCardsAdapter.updateVirtualCards(mbNetCard)
            setViewsVisibility(View.VISIBLE, View.GONE, View.GONE)
        }
    }

    override fun showError(message: String?) {
        // A null message shows an empty error text instead of failing.
        binding.tvMBNetActivitiesFilterError.text = message ?: ""
        setViewsVisibility(View.GONE, View.VISIBLE, View.GONE)
    }

    override fun onError(): Boolean {
        return false
    }

    override fun onPinCancelledByUser() { /* DO NOTHING */
    }

    /**
     * The arguments are given in the order list, error text, empty view; every call in this class
     * makes exactly one of them VISIBLE.
     */
    @Suppress("SameParameterValue")
    private fun setViewsVisibility(
        listVisibility: Int,
        errorTextVisibility: Int,
        emptyListVisibility: Int
    ) {
        // Hiding the swipe-refresh container also hides the list inside it.
        binding.swipeRefreshMBNet.visibility = listVisibility
        binding.tvMBNetActivitiesFilterError.visibility = errorTextVisibility
        binding.rlEmptyListMBNet.visibility = emptyListVisibility
    }
}

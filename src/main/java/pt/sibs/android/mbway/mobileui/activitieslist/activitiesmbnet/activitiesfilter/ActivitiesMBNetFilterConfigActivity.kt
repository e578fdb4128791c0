/*
 * Builds a filter screen for virtual cards. It loads cards from the presenter and lists them with
 * every card type and card state as rows in one RecyclerView. When the filter button is pressed,
 * it sends the chosen card, type and state to the presenter. onCreate binds the layout, creates
 * the scene, reads a preselected card idc from the intent, then calls setViews before
 * setListeners. The adapter callbacks write into the three selection fields and the button handler
 * reads them, so those fields are the only state shared between the list and the request.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityActivitiesMbnetFilterBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.viewmodels.CardForFilter
import pt.sibs.android.mbway.presentation.activitieslist.activitiesmbway.activitiesfilter.ActivitiesMBWAYFilterConfigContract
import pt.sibs.android.mbway.presentation.activitieslist.activitiesmbway.activitiesfilter.ActivitiesMBWAYFilterConfigScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class ActivitiesMBNetFilterConfigActivity : BaseActivity(),
    ActivitiesMBWAYFilterConfigContract.View {

    /**
     * Read in setViews and in the button handler, so it must be assigned before setViews runs, or
     * the lateinit access throws.
     */
    override lateinit var presenter: ActivitiesMBWAYFilterConfigContract.Presenter

    private lateinit var binding: ActivityActivitiesMbnetFilterBinding
    lateinit var cardList: List<CardForFilter>

    var selectedIdc: String? = null

    /**
     * These start values are sent if the user never picks a type or a state: all card types and
     * the active state.
     */
    var selectedCardType: String = EnumVirtualCardTypesForFilter.ALL_CARD_TYPES.code
    var selectedCardState: Int?  = EnumVirtualCardStateForFilter.ACTIVE.code

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_activities_mbnet_filter)

        val view = findViewById<View>(R.id.activityActivitiesMbnetFilterRoot)
        binding = ActivityActivitiesMbnetFilterBinding.bind(view)

        ActivitiesMBWAYFilterConfigScene(this)

        showMainToolbar(R.string.FilterMBNetTitle)

        val bundle: Bundle? = intent.extras
        selectedIdc = bundle?.getString(NavigationBundleKeys.CARD_IDC.bundleKey)

        setViews()
        setListeners()
    }

    private fun setViews() {
        cardList = presenter.getCardsForMBNETFilter()
        val filterDataList = mutableListOf<MBNETFilterItem<Any?>>()
        var selectedCard: CardForFilter? = null
        if (cardList.isNotEmpty()) {
            // Falls back to the first card, then the loop picks the last card whose idc equals
            // selectedIdc. For example, with cards whose idc values are a, b and c and selectedIdc
            // b, the second card is selected, while a null or unknown idc keeps the first.
            selectedCard = cardList[0]

            cardList.forEach {
                if (it.card?.idc == selectedIdc) {
                    selectedCard = it
                }
            }

            // Card rows appear only when there is a choice to make. With a single card, that card
            // is still set as the adapter's selected card, but no card rows are shown.
            if (cardList.size > 1) {
                filterDataList.addAll(cardList.convertToFilterItem(MBNETFilterItemType.CARD))
            }
        }

        filterDataList.addAll(EnumVirtualCardTypesForFilter.values().toList().convertToFilterItem(MBNETFilterItemType.TYPE))
        filterDataList.addAll(EnumVirtualCardStateForFilter.values().toList().convertToFilterItem(MBNETFilterItemType.STATE))
        val adapter = MBNETFilterAdapter(this, filterDataList)
        adapter.selectedCard = selectedCard

        adapter.onCardSelected = {
            selectedIdc = it.card?.idc
        }
        adapter.onCardTypeSelected = {
            selectedCardType = it.code
        }
        adapter.onCardStateSelected = {
            selectedCardState = it.code
        }

        binding.filterRecyclerView.adapter = adapter
        binding.filterRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.filterRecyclerView.itemAnimator = DefaultItemAnimator()
    }

    /**
     * Wraps each element as a row of the given type and keeps the element itself as the untyped
     * value.
     */
    private fun <T> List<T>.convertToFilterItem(itemType: MBNETFilterItemType): List<MBNETFilterItem<Any?>> {
        val itemList = mutableListOf<MBNETFilterItem<Any?>>()

        this.forEach {
            itemList.add(object : MBNETFilterItem<Any?> {
                override var type = itemType
                override var value: Any? = it
            })
        }

        return itemList
    }

    private fun setListeners() {
        binding.btnFilterMBNet.setSingleOnClickListener {
            presenter.requestFilterMBNet(selectedIdc, cardType = selectedCardType, cardState = selectedCardState)
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result code sent back when the filter flow must close
        if (resultCode == 619) {
            finish()
        }
    }
}

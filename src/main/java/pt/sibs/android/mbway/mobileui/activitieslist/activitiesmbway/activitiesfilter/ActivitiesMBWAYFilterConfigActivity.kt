/*
 * Builds a filter screen for the activity list as a recycler list of card, date, operation, amount
 * and wallet rows, whose adapter callbacks store each pick in a field and re-check whether the
 * filter button is enabled. The presenter is lateinit and is read in setupRecyclerView, so it must
 * be assigned by then; the scene is built with this activity just before. Tapping the button sends
 * the stored picks and a date range to the presenter. A date picker opened through the presenter
 * returns its range in onActivityResult, and unset dates fall back to a default window that ends
 * now.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbway.activitiesfilter

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Date
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.databinding.ActivityActivitiesMbwayFilterBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.viewmodels.CardForFilter
import pt.sibs.android.mbway.presentation.activitieslist.activitiesmbway.activitiesfilter.ActivitiesMBWAYFilterConfigContract
import pt.sibs.android.mbway.presentation.activitieslist.activitiesmbway.activitiesfilter.ActivitiesMBWAYFilterConfigScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class ActivitiesMBWAYFilterConfigActivity : BaseActivity(), ActivitiesMBWAYFilterConfigContract.View{

    override lateinit var presenter: ActivitiesMBWAYFilterConfigContract.Presenter
    private lateinit var binding: ActivityActivitiesMbwayFilterBinding
    lateinit var cardList: List<CardForFilter>

    lateinit var adapter: MBWAYFilterAdapter

    /**
     * Recomputed on each read: the service parameter "mdtso", falling back to "90", is taken as a
     * day count and subtracted from now, so with 90 the start is 90 days before the current
     * moment.
     */
    private val defaultStartDate: Long
    get() {
        val serviceParam = SDKUtils.getServiceParameter("mdtso", "90")
        return DateUtils.addDaysToDate(Date(), -serviceParam.toInt())!!.time
    }

    /**
     * These stay null until setupRecyclerView assigns the "all" defaults; the callbacks then
     * overwrite them.
     */
    private var selectedOperationType: Int? = null

    private var selectedAmountRange: EnumAmountsForFilter? = null
    private var selectedWalletType: Int? = null
    private var selectedIDC : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_activities_mbway_filter)

        binding = ActivityActivitiesMbwayFilterBinding.bind(findViewById(R.id.activityActivitiesMbwayFilterRoot))
        ActivitiesMBWAYFilterConfigScene(this)

        showMainToolbar(R.string.FilterTitle)

        // Dates the user never picked are replaced here by the default start and the current time,
        // so the presenter always receives two timestamps.
        binding.btnFilter.setSingleOnClickListener {
            presenter.requestFilter(selectedIDC, selectedOperationType, selectedWalletType, selectedAmountRange,
            adapter.startDate ?: defaultStartDate, adapter.endDate ?: Date().time)

        }


        setupRecyclerView()
    }

    private fun setupRecyclerView(){
        val filterItemList = mutableListOf<MBWayFilterItem<*>>()

        cardList = presenter.getCardsForActivitiesFilter()

        // Card rows are offered only for three or more cards, and shouldEnableButton uses the same
        // size test.
        if(cardList.isNotEmpty() && cardList.size >2){
            filterItemList.addAll(convertToFilterItem(cardList, MBWAYFilterItemType.CARD))
        }


        // A single date row that carries no value; the adapter's own startDate and endDate hold
        // the range.
        filterItemList.add(object: MBWayFilterItem<Void?>{
            override var type: MBWAYFilterItemType = MBWAYFilterItemType.DATE
            override var value: Void? = null
        })

        val operations = EnumOperationsForFilter.values().toList()
        selectedOperationType = EnumOperationsForFilter.ALL_OPERATIONS.code
        filterItemList.addAll(convertToFilterItem(operations, MBWAYFilterItemType.OPERATION))

        val amounts = EnumAmountsForFilter.values().toList()
        selectedAmountRange = EnumAmountsForFilter.ALL
        filterItemList.addAll(convertToFilterItem(amounts, MBWAYFilterItemType.AMOUNT))

        val wallets = EnumWalletForFilter.values().toList()
        selectedWalletType = EnumWalletForFilter.ALL_APPS.code
        filterItemList.addAll(convertToFilterItem(wallets, MBWAYFilterItemType.WALLET))

        adapter = MBWAYFilterAdapter(this, filterItemList)

        // The callback may pass null, which clears the chosen card.
        adapter.onCardSelected = {
            selectedIDC = it?.card?.idc

            binding.btnFilter.isEnabled = shouldEnableButton()
        }

        adapter.onOperationSelected = {
            selectedOperationType = it.code

            binding.btnFilter.isEnabled = shouldEnableButton()
        }

        adapter.onWalletSelected = {
            selectedWalletType = it.code

            binding.btnFilter.isEnabled = shouldEnableButton()
        }


        // Opens the date picker seeded with the current range, or the defaults if none is set.
        adapter.onFilterDateClicked = {
            presenter.goToDateFilter(adapter.startDate ?: defaultStartDate, adapter.endDate ?: Date().time)
        }

        adapter.onAmountRangeSelected = {
            selectedAmountRange = it

            binding.btnFilter.isEnabled = shouldEnableButton()
        }



        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)


        binding.btnFilter.isEnabled = shouldEnableButton()

    }

    /**
     * Wraps each element, in list order, as an item tagged with the given row type.
     */
    private fun <T> convertToFilterItem(list: List<T>, type: MBWAYFilterItemType): List<MBWayFilterItem<T>>{
        val filterItemList = mutableListOf<MBWayFilterItem<T>>()

        for(item in list){
            filterItemList.add(object: MBWayFilterItem<T>{
                override var type = type
                override var value: T = item
            })
        }

        return filterItemList
    }

    // The card filter only counts when more than two cards are listed
    private fun shouldEnableButton(): Boolean {
        // The result is true once any criterion differs from its "everything" state; for example,
        // picking an amount other than ALL makes allAmounts false and so enables the button.
        val noDates = adapter.startDate == null && adapter.endDate == null
        val allAmounts = null == selectedAmountRange || selectedAmountRange == EnumAmountsForFilter.ALL
        val noCard = null == selectedIDC
        // The !! runs only for a non-null value, because || stops at a true left side.
        val allOperations = null == selectedOperationType ||
                EnumOperationsForFilter.getOperatioByCode(selectedOperationType!!) == EnumOperationsForFilter.ALL_OPERATIONS
        val noWallet = null == selectedWalletType
        return if (cardList.size > 2) {
            !noCard || !allOperations || !noWallet || !allAmounts || !noDates
        } else {
            !allOperations || !noWallet || !allAmounts || !noDates
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == EnumRequestCodes.FILTER_DATE.code && resultCode == RESULT_OK) {
            data?.let {

                // A missing extra reads as -1, and only positive values are taken as real
                // timestamps.
                val start = it.getLongExtra("start_date", -1)
                val end = it.getLongExtra("end_date", -1)
                adapter.startDate = if (start > 0) start else null
                // A missing end falls back to the start, so start X with end -1 gives the range X
                // to X.
                adapter.endDate = if (end > 0) end else if(start > 0) start else null

                // The whole list is refreshed so the date row shows the new range.
                adapter.notifyDataSetChanged()

                binding.btnFilter.isEnabled = shouldEnableButton()
            }
        }else if(resultCode == 619){
            finish()
        }


        super.onActivityResult(requestCode, resultCode, data)
    }

}

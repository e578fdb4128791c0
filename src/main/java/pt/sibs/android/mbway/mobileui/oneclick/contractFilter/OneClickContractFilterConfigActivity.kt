/*
 * Lets the user pick a card and a contract state to filter one-click contracts, then passes that
 * choice to the presenter to open the results screen. The starting choice comes from the launching
 * intent and the card list comes from the presenter. An adapter reports each tap through callbacks
 * that overwrite the selected fields. When the results screen returns RESULT_OK this screen
 * finishes as well, so filtering and leaving happen in one step.
 */
package pt.sibs.android.mbway.mobileui.oneclick.contractFilter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityOneClickContractFilterBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.oneclick.contractFilter.OneClickContractFilterConfigContract
import pt.sibs.android.mbway.presentation.oneclick.contractFilter.createScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class OneClickContractFilterConfigActivity : BaseActivity(), OneClickContractFilterConfigContract.View {

    override var presenter: OneClickContractFilterConfigContract.Presenter? = null
    private lateinit var binding: ActivityOneClickContractFilterBinding
    private lateinit var filterResultLauncher: ActivityResultLauncher<Intent>
    /**
     * The selected values start equal to the intent values and change only through the adapter
     * callbacks. The filter button sends the selected pair.
     */
    private var originalIDC: String? = null
    private var selectedIDC: String? = null
    private var cardList: List<Card> = mutableListOf()
    private var originalContractState = EnumOneClickContractStateForFilter.ACTIVE
    private var selectedContractState = EnumOneClickContractStateForFilter.ACTIVE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_click_contract_filter)
        binding = ActivityOneClickContractFilterBinding.bind(findViewById(R.id.rootView))

        // Must run before setupRecyclerView, which uses selectedIDC and selectedContractState to
        // mark the preselected rows.
        parseBundle()

        showMainToolbar(R.string.FilterTitle)

        createScene()

        setupRecyclerView()

        // The lambda reads filterResultLauncher only when the button is clicked, so assigning the
        // launcher a few lines later is enough.
        binding.btnFilter.setSingleOnClickListener {
            presenter?.goToFilterResult(selectedIDC, selectedContractState, filterResultLauncher)
        }

        // Registered in onCreate because the activity result API requires registration before the
        // activity is started.
        filterResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                finish()
            }
        }
    }

    private fun setupRecyclerView() {
        val items = mutableListOf<OneClickContractFilterItem<*>>()
        // With no presenter the card list is empty, which leaves only the state rows and no
        // preselected card.
        cardList = presenter?.getCardsForOneClickContractsFilter() ?: mutableListOf()
        // Defaults to the first card when none matches the selected IDC
        val selectedCard: Card? = if (cardList.isEmpty()) null else {
            // If several cards share the IDC, lastOrNull picks the last one.
            cardList.lastOrNull { it.idc == selectedIDC } ?: cardList.first()
        }

        // Card rows appear only with two or more cards. A single card is used only as the
        // preselected value and cannot be tapped.
        if (cardList.size > 1) {
            items.addAll(convertToFilterItem(cardList, OneClickContractFilterItemType.CARD))
        }
        items.addAll(convertToFilterItem(
            EnumOneClickContractStateForFilter.values().toList(),
            OneClickContractFilterItemType.STATE
        ))


        OneClickContractFilterAdapter(this, items).apply {
            this.selectedCard = selectedCard
            this.selectedState = selectedContractState
            onCardSelected = { selectedIDC = it.idc }
            onContractStateSelected = { selectedContractState = it }
            binding.recyclerView.adapter = this
        }
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun parseBundle() {
        originalIDC = intent.extras?.getString(NavigationBundleKeys.CARD_IDC.bundleKey)
        selectedIDC = originalIDC
        // The state extra is a precondition: if the extras or this key are missing, casting null
        // to the non-null enum type throws.
        originalContractState = intent.extras
            ?.getSerializable(NavigationBundleKeys.ONE_CLICK_CONTRACT_STATE.bundleKey) as EnumOneClickContractStateForFilter
        selectedContractState = originalContractState
    }

    /**
     * Wraps each value in an anonymous item tagged with the given type, so cards and states can
     * share one mixed list.
     */
    private fun <T> convertToFilterItem(
        items: List<T>,
        itemType: OneClickContractFilterItemType
    ): List<OneClickContractFilterItem<T>> {
        return items.map {
            object : OneClickContractFilterItem<T> {
                override var type: OneClickContractFilterItemType = itemType
                override var value: T = it
            }
        }
    }
}

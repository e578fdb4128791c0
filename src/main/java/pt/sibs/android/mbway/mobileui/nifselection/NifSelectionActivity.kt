/*
 * Shows loyalty programme cards, either grouped under NIF header rows or as a flat card list, and
 * forwards the NIF the user picks to the presenter. onCreate creates the scene, reads the account
 * list and the mode flag from the intent, sets the toolbar, then calls setupList. setupList turns
 * the accounts into adapter rows and, in NIF mode only, attaches a sticky header that tracks the
 * group at the top of the list. Both card taps and the header's balance link end in
 * presenter.selectNif.
 */
package pt.sibs.android.mbway.mobileui.nifselection

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.LoyaltyProgrammeAccountCardData
import pt.sibs.android.mbway.core.entities.LoyaltyProgrammeAccountData
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityNifSelectionBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.nifselection.NifSelectionContract
import pt.sibs.android.mbway.presentation.nifselection.NifSelectionScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class NifSelectionActivity : BaseActivity(), NifSelectionContract.View {

    override var presenter: NifSelectionContract.Presenter? = null

    /**
     * Defaults to true, also when the intent lacks the extra. It decides whether group rows, the
     * sticky header and the toolbar FAQ action are used.
     */
    private var showNifs = true
    lateinit var binding: ActivityNifSelectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nif_selection)

        binding = ActivityNifSelectionBinding.bind(findViewById(R.id.activityNifSelectionRoot))


        NifSelectionScene(this)
        // The presenter is read right after NifSelectionScene(this) is built. If it is still null,
        // or the extra is missing or not a List, no data is stored and setupList returns without
        // an adapter.
        presenter?.loyaltyProgrammeData = intent.getSerializableExtra(NavigationBundleKeys.LOYALTY_PROGRAMME_DATA.bundleKey) as? List<LoyaltyProgrammeAccountData>
        showNifs = intent.getBooleanExtra(NavigationBundleKeys.SHOW_NIFS.bundleKey,true)

        // The FAQ action is passed only in card-only mode, so NIF mode shows no FAQ entry.
        showMainToolbar(if(showNifs) getString(R.string.ivaucherBalanceNifCardsListTitle) else getString(R.string.ivaucherBalanceAssociatedCardsTitleLabel),
                        faq = if(!showNifs) {
                            { presenter?.goToFaq() }
                        } else null)

        setupList()
    }

    private fun setupList() {
        val loyaltyProgrammeData = presenter?.loyaltyProgrammeData ?: return

        val data = setupData(loyaltyProgrammeData)

        val layoutManager = LinearLayoutManager(this)
        val adapter =
                LoyaltyProgrammeNifSelectionAdapter(data, this).also { loyaltyProgrammeAdapter ->
                    loyaltyProgrammeAdapter.nifSelectionCallback = { nif ->
                        presenter?.selectNif(nif)
                    }
                }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager

        // Card-only mode hides the header and adds no scroll listener, since there are no NIF rows
        // to track.
        if (!showNifs){
            binding.stickedHeader.root.visibility = View.GONE
            return
        }

        setupStickyHeader(layoutManager, adapter)
    }


    /**
     * Flattens the accounts into one row list. For example, NIF A with cards a1 and a2 and NIF B
     * with card b1 give [A, a1, a2, B, b1] in NIF mode, with a2 and b1 flagged isLastCard.
     */
    private fun setupData(nifs: List<LoyaltyProgrammeAccountData>) : List<LoyaltyProgrammeAccountCardData>{

        val data = arrayListOf<LoyaltyProgrammeAccountCardData>()

        nifs.forEach{ nif ->
            //Add grouping for nif adapter
            if (showNifs){
                // A group row is an empty card record that carries only the NIF.
                val group = LoyaltyProgrammeAccountCardData().apply {
                    this.nif = nif.nif
                }
                data.add(group)
            }

            val cards = nif.activeCards()
            if (cards != null) {
                data.addAll(cards)
            }

            if (showNifs)
                // If a NIF has no active cards, the last row is its own group row, so that row
                // gets the flag.
                data.last().isLastCard = true
        }
        return data
    }

    private fun setupStickyHeader(layoutManager: LinearLayoutManager, adapter: LoyaltyProgrammeNifSelectionAdapter) {

        //Add initial Nif
        updateStickyHeader(adapter.getNifForPosition(0))

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // The header text follows the NIF of the first row that is even partly visible.
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val nif = adapter.getNifForPosition(firstVisibleItemPosition)
                updateStickyHeader(nif)

                // This one returns the first completely visible position
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                val isNif = adapter.positionIsNif(position)
                if (isNif){
                    //First completely visible item is a nif
                    val initHeader = layoutManager.findViewByPosition(position)?.y ?: 0f
                    // This is the bottom edge of the header in the parent's coordinates, including
                    // its current translation.
                    val startFinalHeader = binding.stickedHeader.root.y + binding.stickedHeader.root.getHeight()

                    // This is the push-up effect. With the header at rest at y 0 and 100 px tall,
                    // an incoming NIF row whose top is at 60 gives translationY -40.
                    if( initHeader <= startFinalHeader){
                        binding.stickedHeader.root.translationY = initHeader - binding.stickedHeader.root.getHeight()
                    }else{
                        // While the header is still shifted up, it slides back down with the row,
                        // capped at 0 so it never drops below its resting place.
                        if ( binding.stickedHeader.root.y < 0 ){
                            val move = initHeader - binding.stickedHeader.root.getHeight()
                            binding.stickedHeader.root.translationY = move.coerceAtMost(0f)
                        }
                    }
                }else{
                    //First completely visible item is a card
                    binding.stickedHeader.root.translationY = 0f
                }
            }
        })
    }

    /**
     * The click listener is set again on each call, so the balance link always selects the NIF the
     * header currently shows.
     */
    fun updateStickyHeader(nif: String){
        binding.stickedHeader.nifValue.text = nif
        binding.stickedHeader.seeBalanceLink.setSingleOnClickListener {
            presenter?.selectNif(nif)
        }
    }
}

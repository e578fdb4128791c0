/*
 * Shows the user's cards in a list they can reorder, and sends the chosen order to the presenter
 * when Save is pressed. onCreate binds the layout, sets the toolbar and builds CardOrderScene with
 * this view before setupUI wires the list, so setupUI runs only after the binding exists. The
 * adapter works on a copy of CardsWrapperUtil.cardsForHomePager, and each reorder compares that
 * copy with the source list to enable or disable Save.
 */
package pt.sibs.android.mbway.mobileui.cards

import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.ActivityCardOrderBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.cards.CardOrderContract
import pt.sibs.android.mbway.presentation.cards.CardOrderScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class CardOrderActivity : BaseActivity(), CardOrderContract.View {

    /**
     * Lateinit and read only by the Save click and onGoBack, so it must be set before either of
     * them runs.
     */
    override lateinit var presenter: CardOrderContract.Presenter

    lateinit var binding: ActivityCardOrderBinding
    lateinit var cardsAdapter: CardOrderAdapter
    lateinit var cardsLayoutManager: LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_order)
        binding = ActivityCardOrderBinding.bind(findViewById(R.id.activityCardOrderRoot))
        showMainToolbar(R.string.cardOrderTitle)
        CardOrderScene(this)
        setupUI()
    }

    private fun setupUI() {
        // toMutableList gives the adapter its own list, so reordering it leaves cardsForHomePager
        // untouched for the comparison in onOrderChanged.
        cardsAdapter = CardOrderAdapter(this, CardsWrapperUtil.cardsForHomePager.toMutableList())
        cardsLayoutManager = LinearLayoutManager(this)
        binding.rvCards.adapter = cardsAdapter
        binding.rvCards.layoutManager = cardsLayoutManager
        // After a move animation the holder is rebound at its new adapterPosition, so its number,
        // arrows and click handlers, which capture the position from the last bind, match where
        // the row landed.
        binding.rvCards.itemAnimator = object : DefaultItemAnimator() {
            override fun onMoveFinished(item: RecyclerView.ViewHolder) {
                val holder = item as? CardsViewHolder
                holder?.run {
                    cardsAdapter.bindViewHolder(this, this.adapterPosition)
                }
            }
        }
        // Save is enabled only while the order differs, since x xor true equals not x: for an
        // original [A, B], the list [B, A] enables it and moving back to [A, B] disables it. The
        // list scrolls only when the target row is not fully visible.
        cardsAdapter.onOrderChanged = { _, to ->
            binding.btSave.isEnabled = (CardsWrapperUtil.cardsForHomePager == cardsAdapter.cards) xor true
            if (to < cardsLayoutManager.findFirstCompletelyVisibleItemPosition() ||
                to > cardsLayoutManager.findLastCompletelyVisibleItemPosition()
            ) {
                binding.rvCards.scrollToPosition(to)
            }
        }

        binding.btSave.setSingleOnClickListener {
            presenter.saveOrder(cardsAdapter.cards)
        }
    }

    override fun onGoBack() {
       presenter.goBack()
    }
}

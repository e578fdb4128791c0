package pt.sibs.android.mbway.mobileui.components.cardpager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.databinding.RlCardBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel

/**
 * Main class that holds the functionality regarding cards
 *
 * @property cards list of type [CardViewModel] to be shown in the pager
 * @property from [EnumFeatures]: To know if the adapter comes from mbnet or mbway. Useful to change layout for specific cases
 * @property onCardClicked Lambda function to be executed when card is clicked
 *
 * @param context Context used to inflate the card views and read their dimensions
 * @param from [EnumFeatures]: To know if the adapter comes from mbnet or mbway. Useful to change layout for specific cases
 * @param showEmptyCard Set if an empty card is shown in the recycler view
 * @param onCardClicked Lambda function to be executed when card is clicked on
 */
class CardPagerAdapter(
    val context: Context,
    val from: EnumFeatures,
    val showEmptyCard: Boolean = false,
    var onCardClicked: ((position: Int) -> Unit)? = null
) :
    RecyclerView.Adapter<CardPagerAdapter.ViewHolder>() {

    /**
     * The instance is kept and only its contents are replaced. When showEmptyCard is set, it ends
     * with the placeholder.
     */
    var cards: ArrayList<CardViewModel> = arrayListOf()

    /**
     * Function that swap content in card list with new content
     *
     * @param newCards New content to be replaced is card list
     */
    fun swapContent(newCards: ArrayList<CardViewModel>) {
        // The placeholder is appended to newCards itself, so the caller's list grows by one. The
        // empty card is always the last item.
        if (showEmptyCard) {
            newCards.add(CardViewModel(isEmptyCard = true))
        }
        // The diff must be computed before cards is cleared. The callback reads this.cards by
        // reference, so clearing first would diff the new list against itself.
        val diffCallback = CardsDiffUtilCallback(this.cards, newCards)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        cards.clear()
        cards.addAll(newCards)
        // Dispatch only after cards holds the new items, so the counts reported to the
        // RecyclerView match getItemCount.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.rl_card, parent, false)
        val holder = ViewHolder(itemView)

        // Sizing happens once per holder at creation. Recycled holders keep the MBNET dimensions
        // for every item they later bind.
        if (from == EnumFeatures.MBNET) {
            holder.ivCard.apply {
                layoutParams = layoutParams.apply {
                    width = this@CardPagerAdapter.context.resources.getDimensionPixelSize(R.dimen.mbnet_carditem_width)
                    height = this@CardPagerAdapter.context.resources.getDimensionPixelSize(R.dimen.mbnet_carditem_height)
                }
            }

            holder.ivCard.setImageResource(R.drawable.shadow_card)
        }

        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are recycled, so both branches reset the image and the background.
        if (cards[position].isEmptyCard) {
            holder.ivCard.setImageResource(R.drawable.button_add_card)
            holder.ivCard.background = null
        } else {
            holder.ivCard.setImageBitmap(cards[position].cardBitmap)
            holder.ivCard.background = null
        }

        // The listener is replaced on every bind and reports the holder's current position at
        // click time. With no onCardClicked, a click does nothing.
        holder.ivCard.setSingleOnClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                this.onCardClicked?.invoke(currentPosition)
            }
        }
    }

    override fun getItemCount() = cards.size

    /**
     * The placeholder uses the same layout, so one view type covers every item.
     */
    override fun getItemViewType(position: Int) = 0

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemViewBinding: RlCardBinding = RlCardBinding.bind(itemView)
        val ivCard: AppCompatImageView = itemViewBinding.ivCard
    }
}

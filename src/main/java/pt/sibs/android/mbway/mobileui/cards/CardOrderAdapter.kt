/*
 * Backs the card reorder list with a mutable list of cards that the user rearranges by dragging or
 * by tapping up and down arrows. Dragging goes through an ItemTouchHelper attached when the
 * adapter joins a RecyclerView, while the arrows are wired in onBindViewHolder. Both paths change
 * cards in place and then report the move through onOrderChanged, so cards holds the order shown
 * on screen and is what the owner saves.
 */
package pt.sibs.android.mbway.mobileui.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.mobileui.components.DragDropItemTouchHelperCallback
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.shared.dpToPx

class CardOrderAdapter(
    val context: Context,
    val cards: MutableList<Card>
) : RecyclerView.Adapter<CardsViewHolder>() {

    /**
     * Set only in onAttachedToRecyclerView; because it is lateinit, reading it before then throws.
     */
    lateinit var recyclerView: RecyclerView

    /**
     * Called with the source and target index after each drag step or arrow tap; when it is null,
     * moves are not reported.
     */
    var onOrderChanged: ((from: Int, to: Int) -> Unit)? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // The drag callback gets a move action, vertical-only directions, and the lift and release
        // styling below. A move removes and then reinserts the entry: [A, B, C] with from 0 and to
        // 2 becomes [B, C] and then [B, C, A].
        ItemTouchHelper(
            DragDropItemTouchHelperCallback(
                { from, to ->
                    cards.add(to, cards.removeAt(from))
                    // The entry is moved, so the order stays right even when from and to are
                    // not neighbours.
                    onOrderChanged?.run { this(from, to) }
                },
                { ItemTouchHelper.UP or ItemTouchHelper.DOWN },
                // Lift the dragged item
                { viewHolder ->
                    viewHolder.run {
                        if (this is CardsViewHolder) {
                            this.divider.visibility = View.INVISIBLE
                            // 5 dp is converted to pixels for the lift; on release the elevation
                            // goes back to 0, so resting rows lie flat.
                            this.cardView.cardElevation = context.dpToPx(5f)
                            this.layoutContent.setBackgroundResource(R.color.background_selectable)
                        }
                    }
                },
                // Restore the item once released
                { viewHolder ->
                    viewHolder.run {
                        if (this is CardsViewHolder) {
                            this.divider.visibility = View.VISIBLE
                            this.cardView.cardElevation = 0f
                            this.layoutContent.setBackgroundResource(R.drawable.background_root)
                        }
                    }
                }
            )
        ).apply {
            attachToRecyclerView(recyclerView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardsViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_card_order, parent, false)
        return CardsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    /**
     * Fills a row from cards[position] and sets up its arrows and separator for that position.
     */
    override fun onBindViewHolder(holder: CardsViewHolder, position: Int) {
        with(cards[position]) {
            // Labels are 1-based, so the first card shows 1.
            holder.position.text = (position + 1).toString()
            holder.image.setImageBitmap(cardBitmap)
            holder.name.text = name
            holder.number.text = maskedPan?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
            // The first row cannot move up, so its arrow is hidden and its listener cleared;
            // otherwise a recycled holder would keep a click from an earlier position.
            if (position <= 0) {
                holder.imgOrderUp.visibility = View.INVISIBLE
                holder.imgOrderUp.setOnClickListener(null)
            } else {
                holder.imgOrderUp.visibility = View.VISIBLE
                // The click uses the position from this bind. It swaps the two entries, animates
                // the move and rebinds both rows so their labels and arrows refresh; tapping up on
                // index 2 moves that card to index 1, labelled 2.
                holder.imgOrderUp.setSingleOnClickListener {
                    swap(position, position - 1)
                    notifyItemMoved(position, position - 1)
                    notifyItemChanged(position)
                    notifyItemChanged(position - 1)
                    onOrderChanged?.run { this(position, position - 1) }
                }
            }
            // The last row cannot move down; with a single card, both arrows are hidden.
            if (position >= itemCount - 1) {
                holder.imgOrderDown.visibility = View.INVISIBLE
                holder.imgOrderDown.setOnClickListener(null)
            } else {
                holder.imgOrderDown.visibility = View.VISIBLE
                holder.imgOrderDown.setSingleOnClickListener {
                    swap(position, position + 1)
                    notifyItemMoved(position, position + 1)
                    notifyItemChanged(position)
                    notifyItemChanged(position + 1)
                    onOrderChanged?.run { this(position, position + 1) }
                }
            }
            // The vertical separator shows only on middle rows, so with two cards neither row has
            // it.
            holder.separator.visibility = if (position > 0 && position < itemCount - 1) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
    }

    /**
     * cards[from] is read first, then also writes cards[to] into slot from, and the value read
     * lands in slot to: [A, B, C] with 1 and 2 gives [A, C, B].
     */
    private fun swap(from: Int, to: Int) {
        cards[to] = cards[from].also { cards[from] = cards[to] }
    }
}

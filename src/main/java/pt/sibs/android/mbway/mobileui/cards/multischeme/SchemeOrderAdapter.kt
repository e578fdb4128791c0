/*
 * Backs the scheme ordering list, with the mutable schemes list as the single record of the
 * displayed order. Rows are reordered either by dragging, through an ItemTouchHelper attached when
 * the adapter joins a RecyclerView, or by tapping a row's arrow. Both paths change schemes in
 * place and then report the move through onOrderChanged.
 */
package pt.sibs.android.mbway.mobileui.cards.multischeme

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.ItemSchemeOrderBinding
import pt.sibs.android.mbway.mobileui.components.DragDropItemTouchHelperCallback
import pt.sibs.android.mbway.mobileui.shared.dpToPx
import pt.sibs.android.mbway.repositories.sdk.models.card.CardSchemeModel

class SchemeOrderAdapter(
    val context: Context,
    var schemes: MutableList<CardSchemeModel>
) : RecyclerView.Adapter<SchemeOrderAdapter.SchemeViewHolder>() {

    /**
     * Called with the from and to positions after the list has already changed.
     */
    var onOrderChanged: ((position: Int, target: Int) -> Unit)? = null
    lateinit var recyclerView: RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // A drag removes the item and reinserts it at the target, shifting the rows between:
        // moving 0 to 2 in [A, B, C] gives [B, C, A]. Only up and down drags are allowed, and a
        // dragged row is raised by 5 dp until it is released.
        ItemTouchHelper(
            DragDropItemTouchHelperCallback(
                doMove = { position, target ->
                    schemes.add(target, schemes.removeAt(position))
                    onOrderChanged?.invoke(position, target)
                },
                dragFlags = { ItemTouchHelper.DOWN or ItemTouchHelper.UP },
                onDragStart = { viewHolder ->
                    (viewHolder as SchemeViewHolder).binding.viewScheme.apply {
                        cardElevation = dpToPx(5f, context)
                        setBackgroundResource(R.color.background_selectable)
                    }
                },
                onDragEnd = { viewHolder ->
                    (viewHolder as SchemeViewHolder).binding.viewScheme.apply {
                        cardElevation = 0f
                        setBackgroundResource(R.drawable.background_root)
                    }
                }
            )
        ).attachToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SchemeViewHolder {
        val itemBinding =
            ItemSchemeOrderBinding.inflate(LayoutInflater.from(context), parent, false)
        return SchemeViewHolder(itemBinding)
    }

    override fun getItemCount() = schemes.size

    override fun onBindViewHolder(holder: SchemeViewHolder, position: Int) {
        val card = schemes[position]
        holder.binding.apply {
            // Shows a 1-based position, so row 0 is labelled 1.
            tvPosition.text = context.getString(R.string.cardDetailSchemePosition, position.inc())
            tvSchemeDescription.text = card.description
            tvSchemeDescription.visibility = View.VISIBLE
            imgOrder.visibility = View.VISIBLE
            // The arrow points toward the row this one swaps with when tapped.
            imgOrder.setImageResource(
                if (position == 0) R.drawable.ic_arrow_down else R.drawable.ic_arrow_up
            )
            imgOrder.setOnClickListener {
                // The first row swaps with the second, and any other row swaps with the first:
                // tapping row 2 exchanges rows 2 and 0.
                val target = if (position == 0) position.inc() else 0
                swap(position, target)
                notifyItemMoved(position, target)
                // Both rows are rebound so that their labels and arrows match their new places.
                notifyItemChanged(position)
                notifyItemChanged(target)
                onOrderChanged?.invoke(position, target)
            }
            divider.visibility = View.VISIBLE
        }
    }

    /**
     * Exchanges two entries in place, leaving the list size unchanged.
     */
    private fun swap(position: Int, target: Int) {
        val card = schemes[target]
        schemes[target] = schemes[position]
        schemes[position] = card
    }

    class SchemeViewHolder(val binding: ItemSchemeOrderBinding) :
        RecyclerView.ViewHolder(binding.root)
}

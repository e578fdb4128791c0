/*
 * Shows wearable movements in a RecyclerView with one trailing footer row that loads the next
 * page, shows a retry error, or shows an empty layout once the last page is in. getItemViewType
 * picks the footer kind from hasError and lastPageLoaded, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder either fills an item row or, for the footer, asks pageEndedCallback
 * for more data keyed by the last item's operationPlayerCode. The owner sets pageEndedCallback,
 * hasError and lastPageLoaded and feeds pages back through addWearables, while removeMovements
 * empties the list so no footer shows.
 */
package pt.sibs.android.mbway.mobileui.wearables.manager.fragments.movements

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener

class WearablesManagerMovementsAdapter(
    val context: Context,
    var movementsList: List<WearablesManagerMovementsViewModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives page requests from the loading footer and the retry link; while null, no page is
     * requested.
     */
    var pageEndedCallback: PageEndedListener? = null
    /**
     * Read by getItemViewType for the footer row and checked before lastPageLoaded, so an error
     * footer wins even after the last page.
     */
    var hasError = false
    var lastPageLoaded = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        val layout: Int
        // Any view type other than the three checked here gets the loading footer layout.
        if (viewType == GENERAL_WEARABLE) {
            layout = R.layout.activity_wearables_movements_list_child
            val view = LayoutInflater.from(context).inflate(layout, parent, false)
            viewHolder = WearableItemViewHolder(view)
        } else if (viewType == PAGINATION_ERROR) {
            layout = R.layout.item_pagination_error
            val view = LayoutInflater.from(context).inflate(layout, parent, false)
            viewHolder = PageLoadErrorViewHolder(view)
        } else if (viewType == PAGINATION_FINISH) {
            layout = R.layout.empty_layout
            val view = LayoutInflater.from(context).inflate(layout, parent, false)
            viewHolder = PagesFinishViewHolder(view)
        } else {
            layout = R.layout.item_pagination_load
            val view = LayoutInflater.from(context).inflate(layout, parent, false)
            viewHolder = PageLoadViewHolder(view)
        }
        return viewHolder
    }

    // one extra row for the pagination footer when the list has items
    override fun getItemCount() = if (movementsList.isNotEmpty()) this.movementsList.size + 1 else 0

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is WearableItemViewHolder) {
            // Only positions below movementsList.size reach here, because only those get
            // GENERAL_WEARABLE; with 5 items, positions 0 to 4 are items and position 5 is the
            // footer.
            movementsList[position].let {
                holder.title.setText(it.name)
                holder.amount.setText(it.valueFormatted)
                holder.dateInfo.setText(it.dateString)
                // Purchases get the confirmation icon; every other operation type, including null,
                // gets the return icon.
                holder.icon.setImageResource(
                    if (it.operationTypeCode == EnumOperationTypeCode.WEARABLES_PURCHASE)
                R.drawable.ic_wearables_confirmation
                else R.drawable.ic_wearables_return
                )
            }
        } else if (holder is PageLoadViewHolder) {
            // Binding the loading footer is what triggers the next fetch; movementsList.last() has
            // an element because the footer only exists when the list is non-empty.
            if (!lastPageLoaded) {
                this.pageEndedCallback?.onPageEnded(
                    this,
                    movementsList.last().operationPlayerCode
                )
            }
        } else if (holder is PageLoadErrorViewHolder) {
            holder.tryAgainLink.setSingleOnClickListener {
                // Clearing the flag before the refresh makes the footer row come back as the
                // loading type instead of the error type.
                hasError = false
                notifyDataSetChanged()
                pageEndedCallback?.onPageEnded(
                    this,
                    movementsList.last().operationPlayerCode
                )
            }
        }
    }

    //this function insert a new item on the list corresponding to load more view
    override fun getItemViewType(position: Int): Int =
        if (position != movementsList.size)
            GENERAL_WEARABLE
        else
            when {
                hasError -> PAGINATION_ERROR
                lastPageLoaded -> PAGINATION_FINISH
                else -> PAGINATION_LOAD
            }

    interface PageEndedListener {

        /**
         * lastOperationPlayerCode is the operationPlayerCode of the last item currently in the
         * list.
         */
        fun onPageEnded(adapter: WearablesManagerMovementsAdapter, lastOperationPlayerCode: String)
    }


    /**
     * This function adds this given activities list to the movements list that is displayed,
     * in the sequence provided.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addWearables(activities: List<WearablesManagerMovementsViewModel>) {
        // Appends to a mutable copy and then swaps the reference, so the list passed in is not
        // modified; the full refresh also re-evaluates the footer type.
        val newMovementsList = movementsList.toMutableList()
        newMovementsList.addAll(activities)
        movementsList = newMovementsList
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeMovements() {
        // With an empty list getItemCount returns 0, so the footer row disappears as well.
        movementsList = listOf()
        notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        val GENERAL_WEARABLE = 0
        @JvmStatic
        val PAGINATION_LOAD = 1
        @JvmStatic
        val PAGINATION_ERROR = 2
        @JvmStatic
        val PAGINATION_FINISH = 3
    }
}

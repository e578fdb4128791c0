/*
 * Shows notification definitions as rows, each with a wallet name and a switch, and keeps an
 * enabled partner notification from being turned off when it is the only enabled partner.
 * onBindViewHolder copies each item's notificationIndicator into its switch and dims locked rows.
 * The switch listener writes the new state back into the list item, reports the change through
 * listOperationsClickCallback, and then redraws the row and every locked row. The lock state is
 * recomputed from the list on each check, so it always follows the latest indicators.
 */
package pt.sibs.android.mbway.mobileui.shared.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.materialswitch.MaterialSwitch
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.NotificationDefinition
import pt.sibs.android.mbway.core.shared.enums.EnumPredefinedCardOptions
import pt.sibs.android.mbway.core.shared.enums.EnumServiceTypes

class NotificationOptionsAdapter(
    val context: Context,
    var list: List<NotificationDefinition>,
    var type: EnumPredefinedCardOptions
) :
    RecyclerView.Adapter<NotificationOptionsAdapter.ViewHolder>() {

    /**
     * Called after the item's indicator has been written; switchWasChecked is the indicator from
     * before this change.
     */
    var listOperationsClickCallback: ((position: Int, isLocked: Boolean, switchWasChecked: Boolean) -> Unit)? =
        null
    /**
     * Set only in onAttachedToRecyclerView; while it is null, updateLockedItem finds no holders
     * and treats every row's alpha as 1.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.item_card_options_notification, parent, false)
        return ViewHolder(v)

    }

    /**
     * Counts items that are enabled and whose serviceType equals the partner code as text; items
     * without a service provider don't count. Two enabled partners give 2 > 1, so either may be
     * turned off; one gives false.
     */
    private fun canDisablePartnerNotifications(): Boolean {
        var mbwayPartnerItens = 0

        list.forEachIndexed { index, notificationDefinition ->
            if (list[index].notificationIndicator &&
                list[index].serviceProvider?.serviceType.equals(EnumServiceTypes.MBWAY_PARTNER.code.toString())
            ) {
                mbwayPartnerItens++
            }
        }

        return mbwayPartnerItens > 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val listener =
            CompoundButton.OnCheckedChangeListener { _, isChecked ->
                val isLocked = isPositionLocked(position)
                holder.switcher.isClickable = false

                // Captured before the overwrite below so the callback can tell an actual change
                // from a reverted one.
                val switchWasChecked = list[position].notificationIndicator
                list[position].notificationIndicator = isChecked || isLocked

                listOperationsClickCallback?.invoke(
                    position,
                    isLocked, switchWasChecked
                )
                holder.switcher.isClickable = true

                notifyItemChanged(position)

                // One change can lock or unlock other rows; for example, enabling a second partner
                // unlocks the first.
                updateLockedItem()
            }

        // Detached first so that setting isChecked while restoring a recycled row doesn't run the
        // previous row's listener.
        holder.switcher.setOnCheckedChangeListener(null)
        holder.appName.text = list[position].serviceProvider?.walletName

        if (holder.switcher.isChecked != list[position].notificationIndicator)
            holder.switcher.isChecked = list[position].notificationIndicator
        val isLocked = isPositionLocked(position)
        // updateLockedItem reads this alpha back to find rows that stay dimmed after they unlock.
        holder.switcher.alpha = if (isLocked) 0.5f else 1f
        holder.switcher.setOnCheckedChangeListener(listener)
    }

    /**
     * Redraws every locked row, plus any unlocked row whose visible holder still has alpha below
     * 1. Unlocked rows with no visible holder are skipped, because their next bind sets the alpha
     * anyway.
     */
    private fun updateLockedItem() {

        for (i in list.indices) {
            val isPositionLocked = isPositionLocked(i)
            val view = recyclerView?.findViewHolderForAdapterPosition(i) as? ViewHolder
            if (!isPositionLocked) {
                val currentAlpha = view?.switcher?.alpha ?: 1f
                if (currentAlpha < 1f) {
                    notifyItemChanged(i)
                }
            }
            else {
                notifyItemChanged(i)
            }
        }
    }

    // An item is locked when it is the last enabled partner, or the only item in the list
    private fun isPositionLocked(position: Int): Boolean {
        return if(!canDisablePartnerNotifications() &&
            list[position].serviceProvider?.serviceType.equals(EnumServiceTypes.MBWAY_PARTNER.code.toString()) &&
            list[position].notificationIndicator)
            true
        else
            list.size <= 1
        }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The list reference is replaced at once, while the redraw is posted to run later on the main
     * thread.
     */
    fun update(list: List<NotificationDefinition>) {
        val oldList: MutableList<NotificationDefinition> = mutableListOf()
        this.list = list
        setDataChanged()
    }


    private fun setDataChanged() {
        Handler(Looper.getMainLooper()).post {
            notifyDataSetChanged()
        }
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener,
        View.OnLongClickListener {
        var appName: AppCompatTextView
        var switcher: MaterialSwitch

        init {
            appName = v.findViewById(R.id.appName)
            switcher = v.findViewById(R.id.notificationSwitcher)
            v.setOnClickListener(this)
        }

        override fun onClick(v: View) {
        }

        override fun onLongClick(v: View): Boolean {
            return false
        }
    }

    /**
     * Every row uses the same layout, so a single view type is returned.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }


    /**
     * Same as assigning listOperationsClickCallback directly; it replaces any earlier callback.
     */
    fun setOperationsClickCallback(callback: (position: Int, isLocked: Boolean, switchWasChecked: Boolean) -> Unit) {
        listOperationsClickCallback = callback
    }
}

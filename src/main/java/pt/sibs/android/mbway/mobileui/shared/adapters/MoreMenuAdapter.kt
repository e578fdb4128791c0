/*
 * Shows menu options as expandable groups whose sub-items appear as child rows, built on
 * ExpandableRecyclerAdapter. changeOptions wraps each option and its subItems into Item objects
 * and passes them to changeItems. The base adapter then calls the group and child create and bind
 * methods. Both bind methods cast Item.data back to MoreMenuOptionsItem.
 */
package pt.sibs.android.mbway.mobileui.shared.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.ItemMoreMenuOptionExpandableBinding
import pt.sibs.android.mbway.mobileui.components.ExpandableRecyclerAdapter
import pt.sibs.android.mbway.mobileui.shared.MoreMenuOptionsItem

class MoreMenuAdapter(context: Context) : ExpandableRecyclerAdapter<MoreMenuAdapter.GroupViewHolder, MoreMenuAdapter.ChildViewHolder>(context) {

    /**
     * Only one level of nesting is built: sub-items become children that have no children of their
     * own.
     */
    fun changeOptions(list: List<MoreMenuOptionsItem>) {
        val menuItems = list.map { item ->
            val options = item.subItems.map { subItems ->
                Item(data = subItems)
            }
            Item(data = item, children = options)
        }
        changeItems(menuItems)
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup): GroupViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_more_menu_option_expandable, parent, false)
        return GroupViewHolder(itemView)
    }

    override fun onBindGroupViewHolder(holder: GroupViewHolder, item: Item, isExpanded: Boolean) {
        val menuOption = item.data as MoreMenuOptionsItem
        holder.tvTitle.text = menuOption.nome
        // -1 means the option has no icon
        if (menuOption.drawableId != -1) {
            holder.ivIcon.setImageResource(menuOption.drawableId)
        } else {
            // Cleared explicitly so that a recycled holder does not keep the previous option's
            // icon.
            holder.ivIcon.setImageDrawable(null)
        }


        // INVISIBLE rather than GONE keeps the arrow's space in the layout for options without
        // children.
        val hasChildren = !item.children.isNullOrEmpty()
        if (hasChildren) {
            holder.ivArrow.visibility = View.VISIBLE
            holder.ivArrow.setImageResource(
                if (isExpanded) { R.drawable.ic_arrow_up } else { R.drawable.ic_arrow_down }
            )
        } else holder.ivArrow.visibility = View.INVISIBLE
    }

    override fun onCreateChildViewHolder(parent: ViewGroup): ChildViewHolder {
        // The child layout's root view must be an AppCompatTextView, or this cast throws
        // ClassCastException.
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_more_menu_option, parent, false) as AppCompatTextView
        return ChildViewHolder(itemView)
    }

    override fun onBindChildViewHolder(holder: ChildViewHolder, item: Item) {
        val menuOption = item.data as MoreMenuOptionsItem
        holder.textView.text = menuOption.nome
    }

    /**
     * Binds the expandable item layout once per holder and keeps its title, icon and arrow views
     * for reuse in onBindGroupViewHolder.
     */
    class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
       private val itemViewBinding = ItemMoreMenuOptionExpandableBinding.bind(itemView)
       val tvTitle: AppCompatTextView = itemViewBinding.tvMenuTitle
       val ivIcon : AppCompatImageView =itemViewBinding.menuIcon
       val ivArrow: AppCompatImageView =itemViewBinding.menuArrow

    }

    class ChildViewHolder(val textView: AppCompatTextView) : RecyclerView.ViewHolder(textView)
}

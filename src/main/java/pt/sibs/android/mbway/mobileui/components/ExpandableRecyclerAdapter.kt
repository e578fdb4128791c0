/*
 * Shows a two-level list in a RecyclerView from one flat list of rows. An Item with a non-null
 * children list is a group and any other Item is a child row; an expanded group's children sit
 * right after it. Group clicks call toggleGroup, which splices children in or out with matching
 * notify calls. onItemChanged reports each expand or collapse.
 */
package pt.sibs.android.mbway.mobileui.components

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

abstract class ExpandableRecyclerAdapter<T:ViewHolder, R:ViewHolder>(val context: Context): RecyclerView.Adapter<ViewHolder>(){
    var onItemClick:((Item) -> (Unit))? = null
    var onItemChanged:((Item, Boolean) -> (Unit))? = null

    companion object{
        const val TYPE_GROUP = 0
        const val TYPE_CHILD = 1
    }

    /**
     * Changing the mode in either direction collapses every group first.
     */
    var isSingleExpanded:Boolean = true
        set(value) {
            field = value
            collapseAll()
        }


    private val items:MutableList<Item> = mutableListOf()

    override fun getItemViewType(position: Int): Int {
        // A group with an empty children list still counts as a group.
        return if(items[position].children != null){
            TYPE_GROUP
        } else {
            TYPE_CHILD
        }
    }

    abstract fun onCreateGroupViewHolder(parent: ViewGroup):T
    abstract fun onCreateChildViewHolder(parent: ViewGroup):R

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if(viewType == TYPE_GROUP){
            onCreateGroupViewHolder(parent)
        } else {
            onCreateChildViewHolder(parent)
        }
    }

    abstract fun onBindGroupViewHolder(holder: T, item: Item, isExpanded: Boolean)
    abstract fun onBindChildViewHolder(holder: R, item: Item)

    final override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        if(this.getItemViewType(position) == TYPE_GROUP) {
            onBindGroupViewHolder(holder as T, item, isExpanded(item))
            holder.itemView.setSingleOnClickListener {
                // A group with no children acts like a leaf and reports a click instead of
                // expanding.
                if(item.children.isNullOrEmpty()){
                    onItemClick?.invoke(item)
                } else {
                    toggleGroup(item)
                }
            }
        }
        else {
            onBindChildViewHolder(holder as R, item)
            holder.itemView.setSingleOnClickListener {
                onItemClick?.invoke(item)
            }
        }
    }

    fun changeItems(items: List<Item>){
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    final override fun getItemCount(): Int {
        return items.count()
    }

    fun getItemPosition(item: Item): Int{
        return items.indexOf(item)
    }

    fun isExpanded(item: Item): Boolean{
        // Expanded means at least one of the group's children is currently a row. Items compare by
        // identity, since Item is not a data class.
        return !(getItemPosition(item) == -1 || item.children == null || item.children.none { child -> items.any { it == child } })
    }

    // The first child row shown belongs to the expanded group; that group is returned.
    val firstExpanded get(): Item?{
        val firstExpanded = items.firstOrNull { it.children == null } ?: return null
        val parent = items.firstOrNull {it.children?.contains(firstExpanded) == true}
        return parent
    }

    fun collapseAll() {
        val affectedParents = mutableListOf<Item>()
        // Collects every child row, then removes the rows one by one, so each notifyItemRemoved
        // gets the position current at that moment.
        items.mapNotNull {
            if(it.children == null){
                it
            }else {
                if(!affectedParents.contains(it)){
                    affectedParents.add(it)
                }
                null
            }
        }.forEach { removeItem ->
            val removePosition = items.indexOf(removeItem)
            items.remove(removeItem)
            notifyItemRemoved(removePosition)
        }
        affectedParents.forEach {
            // These positions are read after all removals, so they match the shortened list.
            notifyItemChanged(getItemPosition(it))
            onItemChanged?.invoke(it, false)
        }
    }

    fun getItems(): List<Item> {
        // Returns a copy, so callers cannot change the adapter's rows.
        return ArrayList(items)
    }

    fun toggleGroup(item: Item){
        var position = getItemPosition(item)
        if(item.children != null && position != -1)
        {
            if(!isExpanded(item)){
                if(isSingleExpanded){
                    collapseAll()
                    // Collapsing may have removed rows above this group, so its position is looked
                    // up again. For example, a group at 4 below an expanded group with 2 children
                    // moves to 2.
                    position = getItemPosition(item)
                }
                val insertedPosition = position + 1
                items.addAll(insertedPosition, item.children)
                notifyItemRangeInserted(insertedPosition, item.children.count())
                notifyItemChanged(position)
                onItemChanged?.invoke(item, true)
            } else {
                val removePosition = position + 1
                // Removal is by identity, not by position. The range notify assumes the children
                // sit from position + 1 onward.
                items.removeAll(item.children)

                notifyItemRangeRemoved(removePosition, item.children.count())
                notifyItemChanged(position)
                onItemChanged?.invoke(item, false)
            }
        }
    }

    class Item(val children: List<Item>?= null, val data:Any)
}

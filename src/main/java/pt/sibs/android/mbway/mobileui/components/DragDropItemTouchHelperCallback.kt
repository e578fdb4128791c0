/*
 * Adapts ItemTouchHelper for drag-only reordering. dragFlags decides per row whether and where it
 * may move, and onMove reports each applied from/to pair through doMove before notifying the
 * adapter. The optional hooks fire when a row is picked up and when it is released.
 */
package pt.sibs.android.mbway.mobileui.components

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class DragDropItemTouchHelperCallback(val doMove:(Int, Int) -> Unit, val dragFlags:(ViewHolder) -> (Int), val onDragStart: ((ViewHolder) -> Unit)? = null, val onDragEnd: ((ViewHolder) -> Unit)? = null):ItemTouchHelper.Callback(){
    /**
     * Both hold -1 between moves. dragFrom is latched on the first onMove call and reset together
     * with dragTo once a move is applied.
     */
    private var dragFrom = -1
    private var dragTo = -1

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
        val ret = dragFlags(viewHolder)
        return makeMovementFlags(ret, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        target: ViewHolder
    ): Boolean {
        if(viewHolder.itemViewType != target.itemViewType){
            return false
        }

        if(dragFrom == -1){
            dragFrom = viewHolder.adapterPosition
        }

        dragTo = target.adapterPosition

        // Skips -1 (no adapter position) and hovering over the same row. For example, dragging row
        // 2 over row 3 calls doMove(2, 3), then notifyItemMoved(2, 3).
        if(dragFrom != -1 && dragTo != -1 && dragFrom != dragTo){
            doMove(dragFrom, dragTo)
            recyclerView.adapter?.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
            dragFrom = -1
            dragTo = -1
        }

        return true
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Runs for every non-null selection, which with swipe flags set to 0 means a drag start. A
        // null holder is skipped.
        onDragStart?.let { handler ->
            viewHolder?.let(handler)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        onDragEnd?.let{ handler ->
            handler(viewHolder)
        }
    }
}

/*
 * Supplies month cells for a calendar grid from a list of `CalendarGridItem`. `getView` inflates
 * or reuses a cell, caching its views in a `ViewHolder`. It sets the month text and shows the year
 * and divider only for items flagged `showYear`, otherwise restoring the defaults captured at
 * inflation. One selected index is kept and drawn as the root's activated state. Taps on the
 * circle report the holder's current position through `onItemClick`.
 */
package pt.sibs.android.mbway.mobileui.components.mbnet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener

class CardExpDateCalendarAdapter(ctx: Context, gridItemList: List<CalendarGridItem>) :
    BaseAdapter() {
    private val mContext: Context = ctx
    /**
     * Assigned in init from the constructor argument; `getCount` and `getView` index into it.
     */
    private var mGridItemList: List<CalendarGridItem>
    override fun getCount(): Int {
        return mGridItemList.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * -1 matches no position, so no cell is activated until `setSelected` is called. `setSelected`
     * only stores the index; the cells reflect it the next time `getView` runs.
     */
    private var selectedPosition = -1

    fun setSelected(position: Int) {
        selectedPosition = position
    }

    var onItemClick: ((position: Int) -> Unit)? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Shadows the parameter so a newly inflated view can be assigned and returned.
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) { // if it's not recycled, initialize some attributes
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_calendar_month, null)
            holder = ViewHolder()
            holder.rootLayout =
                convertView!!.findViewById(R.id.mbNetCalendarItemRoot)
            holder.calendarYear =
                convertView.findViewById(R.id.mbNetCalendarItemYear)
            holder.divider =
                convertView.findViewById(R.id.mbNetCalendarItemDivider)
            holder.circle =
                convertView.findViewById(R.id.mbNetCalendarItemCircle)
            holder.calendarMonth =
                convertView.findViewById(R.id.mbNetCalendarItemMonth)
            // The layout's own year/divider state is recorded so reused cells can return to it for
            // items without a year.
            holder.defaultYearVisibility = holder.calendarYear!!.visibility
            holder.defaultDividerVisibility = holder.divider!!.visibility
            holder.defaultYearText = holder.calendarYear!!.text
            // The listener is created once per inflated cell and reads `holder.position` at tap
            // time, so a reused cell reports the position it is bound to now.
            holder.circle!!.setSingleOnClickListener {
                onItemClick?.invoke(holder.position)
            }
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        // Must be updated on every bind, including reused cells, for the click listener above.
        holder.position = position
        holder.calendarMonth!!.text = mGridItemList[position].month
        // For example, an item with year "2025" and `showYear` true shows both views, and a later
        // item with `showYear` false restores the defaults.
        if (mGridItemList[position].showYear) {
            holder.calendarYear!!.visibility = View.VISIBLE
            holder.divider!!.visibility = View.VISIBLE
            holder.calendarYear!!.text = mGridItemList[position].year
        } else {
            holder.calendarYear!!.visibility = holder.defaultYearVisibility
            holder.divider!!.visibility = holder.defaultDividerVisibility
            holder.calendarYear!!.text = holder.defaultYearText
        }
        // Also clears activation on reused cells that no longer hold the selected position.
        holder.rootLayout?.isActivated = selectedPosition == position
        return convertView
    }

    class ViewHolder {
        /**
         * -1 until the first bind.
         */
        var position: Int = -1
        var defaultYearVisibility: Int = View.VISIBLE
        var defaultDividerVisibility: Int = View.VISIBLE
        var defaultYearText: CharSequence? = null
        var divider: View? = null
        var circle: View? = null
        var rootLayout: ConstraintLayout? = null
        var calendarYear: AppCompatTextView? = null
        var calendarMonth: AppCompatTextView? = null
    }

    /**
     * `showYear` chooses whether the cell displays `year` with its divider.
     */
    class CalendarGridItem(var year: String, var month: String, var showYear: Boolean)

    init {
        mGridItemList = gridItemList
    }
}

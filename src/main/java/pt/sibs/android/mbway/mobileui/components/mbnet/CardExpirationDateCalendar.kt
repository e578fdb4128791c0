/*
 * Shows a three-column grid of month cells, starting at next month, for picking a card expiration
 * date. setup builds one cell per month up to maxDate, wraps the list in
 * CardExpDateCalendarAdapter, highlights any preselected month and wires the click handler. A
 * click highlights the cell and reports the last day of that month through
 * calendarItemClickCallback. onMeasure grows the grid to its full height.
 */
package pt.sibs.android.mbway.mobileui.components.mbnet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.DateUtils
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CardExpirationDateCalendar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val mGridView = GridView(context)

    /**
     * Filled by createCalendarGridItems and read by setup to build the adapter, so setup must
     * build it first or the lateinit access throws.
     */
    private lateinit var calendarListItemList: MutableList<CardExpDateCalendarAdapter.CalendarGridItem>

    private var mGridViewAdapter: CardExpDateCalendarAdapter? = null

    /**
     * Grid index of the month matching selectedDate, set while the list is built.
     */
    private var selectedMonth: Int? = null
    private var selectedDate: Date? = null

    init {
        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        mGridView.layoutParams = params
        mGridView.setDrawSelectorOnTop(false)
        mGridView.horizontalSpacing = resources.getDimension(R.dimen.mb_net_calendar_horizontal_spacing).toInt()
        mGridView.verticalSpacing = resources.getDimension(R.dimen.mb_net_calendar_vertical_spacing).toInt()
        mGridView.numColumns = 3
        addView(mGridView)
    }

    /**
     * Receives the last day of the clicked month; when null, clicks only move the highlight.
     */
    var calendarItemClickCallback: ((Date) -> Unit)? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Calculate the new height spec
        val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, MeasureSpec.AT_MOST)

        // Measure with the new height spec so the grid is fully expanded
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
        
        // AT_MOST with the largest size lets the GridView measure all its rows, and the measured
        // height is then pinned into layoutParams.
        layoutParams.height = measuredHeight
    }

    /**
     * selectedDate is stored first because createCalendarGridItems compares each month with it.
     * The adapter must be assigned before setSelectedMonth and setListeners, which dereference it
     * with !!.
     */
    fun setup(selectedDate: Date?, maxDate: Date?) {
        this.selectedDate = selectedDate
        createCalendarGridItems(maxDate)

        mGridViewAdapter = CardExpDateCalendarAdapter(context, calendarListItemList)

        mGridView.adapter = mGridViewAdapter
        selectedMonth?.let {
            setSelectedMonth(it)
        }
        setListeners()
    }

    private fun setSelectedMonth(positionOfSelectedMonth: Int) {
        mGridViewAdapter!!.setSelected(positionOfSelectedMonth)
        mGridViewAdapter!!.notifyDataSetChanged()
    }

    private fun setListeners() {
        // Position p maps to now plus p+1 months, matching a list that starts at next month; e.g.
        // position 0 in a 30-day month yields day 30 of next month. If addMonthsToDate returns
        // null, the current month is used.
        mGridViewAdapter!!.onItemClick = { position ->

            setSelectedMonth(position)

            // Set the selected date (the grid starts at next month)
            val calendar = Calendar.getInstance()
            calendar.time = DateUtils.addMonthsToDate(Date(), position + 1) ?: Date()

            // Set the last day of the month
            calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

            calendarItemClickCallback?.invoke(calendar.time)
        }
    }

    private fun createCalendarGridItems(maxDate: Date?) {
        calendarListItemList = mutableListOf()
        // A null maxDate leaves the list empty, so the adapter shows no cells.
        maxDate ?: return

        val monthsUntilMaxDate = DateUtils.monthsBetweenDates(Date(), Date(maxDate.time))

        val initialYear: Calendar = Calendar.getInstance().apply {
            add(Calendar.MONTH, 1)
        }
        var currentMonth = initialYear.get(Calendar.MONTH)
        var currentYear = initialYear.get(Calendar.YEAR)

        // Adds one cell per month until the count from DateUtils.monthsBetweenDates is reached.
        while (calendarListItemList.size < monthsUntilMaxDate) {
            if (currentMonth == DateUtils.monthsOfYear.size) {
                currentMonth = 0
            }

            // True for the first cell and for every cell at month index 0, the cells that open a
            // year.
            val isCurrentYear = calendarListItemList.isEmpty() || currentMonth == 0
            if (calendarListItemList.isNotEmpty()) {
                // The first cell never bumps the year because initialYear is already one month
                // ahead. E.g. started in December, the first cell is already January of the next
                // year; each later wrap to index 0 adds one.
                if (currentMonth == 0) {
                    currentYear += 1
                }
            }

            selectedDate?.let { date ->
                if (isSelectedMonth(date.time, currentMonth, currentYear)) {
                    selectedMonth = calendarListItemList.size
                }
            }

            // Uses the first three characters of the month name in upper case, so each
            // monthsOfYear entry needs at least three characters.
            val label =
                DateUtils.monthsOfYear[currentMonth].substring(0, 3).uppercase(Locale.ROOT)
            calendarListItemList.add(
                CardExpDateCalendarAdapter.CalendarGridItem(
                    currentYear.toString(),
                    label,
                    isCurrentYear
                )
            )

            currentMonth += 1
        }
    }

    /**
     * Compares only the year and month in the default Calendar, ignoring the day.
     */
    private fun isSelectedMonth(expirationDate: Long, month: Int, year: Int): Boolean {
        val expirationCalendar = Calendar.getInstance().apply {
            time = Date(expirationDate)
        }

        return expirationCalendar.get(Calendar.YEAR) == year &&
                expirationCalendar.get(Calendar.MONTH) == month
    }
}

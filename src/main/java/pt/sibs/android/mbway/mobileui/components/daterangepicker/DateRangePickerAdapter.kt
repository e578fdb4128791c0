/*
 * Supplies one month calendar per pager page, counting months from minDate up to the month of
 * maxDate. All pages share the adapter's bounds and selected range. A day tap on any page updates
 * that shared range, reports it through onDatesChange and rebinds every page.
 */
package pt.sibs.android.mbway.mobileui.components.daterangepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.ItemDateRangePickerBinding

class DateRangePickerAdapter(val context: Context,
                             var minDate: Long,
                             var maxDate: Long,
                             val onDatesChange: ((/*startDate*/Long?, /*endDate*/Long?) -> Unit)? = null) :
    RecyclerView.Adapter<DateRangePickerAdapter.DateRangeCalendarVH>() {

    /**
     * This range is shared by all pages. DateRangePicker writes it through its setters, and day
     * taps overwrite it.
     */
    var selectedStart: Long? = null
    var selectedEnd: Long? = null

    /**
     * Gives one page per month, from the month of minDate to the month of maxDate inclusive.
     */
    override fun getItemCount(): Int {
        return datePosition(maxDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateRangeCalendarVH {
        return DateRangeCalendarVH(LayoutInflater.from(context).inflate(R.layout.item_date_range_picker, parent, false))
    }

    override fun onBindViewHolder(holder: DateRangeCalendarVH, position: Int) {
        // The page's month is the month of minDate plus position. For example, with minDate in
        // November, position 3 gives February of the following year.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = minDate
            add(Calendar.MONTH, position)
        }

        with(holder.calendar) {
            minDate = this@DateRangePickerAdapter.minDate
            maxDate = this@DateRangePickerAdapter.maxDate
            selectedRangeStart = selectedStart
            selectedRangeEnd = selectedEnd
            year = calendar.get(Calendar.YEAR)
            month = calendar.get(Calendar.MONTH)
            // Uses a full refresh so every page redraws the new range, not only the page that was
            // tapped.
            onDaySelected = { startDate, endDate ->
                selectedStart = startDate
                selectedEnd = endDate
                onDatesChange?.invoke(selectedStart, selectedEnd)
                notifyDataSetChanged()
            }
        }
    }

    // Number of months from minDate's month up to and including date's month.
    fun datePosition(date: Long): Int {
        val minDateCalendar = Calendar.getInstance()
        val givenDateCalendar = Calendar.getInstance()
        minDateCalendar.timeInMillis = minDate
        givenDateCalendar.timeInMillis = date

        // Example: with minDate in November and the date in February of the next year, years is 1
        // and months is -9, so the result is -9 + 12 + 1 = 4.
        val years = givenDateCalendar.get(Calendar.YEAR) - minDateCalendar.get(Calendar.YEAR)
        val months = givenDateCalendar.get(Calendar.MONTH) - minDateCalendar.get(Calendar.MONTH)

        return if (years == 0) {
            months + 1
        } else {
            (months + 12 * years) + 1
        }
    }

    class DateRangeCalendarVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ItemDateRangePickerBinding = ItemDateRangePickerBinding.bind(itemView)
        val calendar: MonthDateRangePicker = binding.calendar
    }
}

/*
 * Shows a month-by-month range calendar in a pager with previous and next arrows. Each bound or
 * selection setter stores the value, copies it into the adapter and refreshes every page, so the
 * view and the adapter hold matching copies. A range picked on a page comes back through the
 * adapter callback into these setters and then goes to onSelectedDatesChanged. Arrow visibility
 * follows the page shown, and the arrow at either end is hidden.
 */
package pt.sibs.android.mbway.mobileui.components.daterangepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import java.util.Date
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.ComponentDateRangePickerBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener

class DateRangePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: ComponentDateRangePickerBinding =
        ComponentDateRangePickerBinding.bind(LayoutInflater.from(context).inflate(R.layout.component_date_range_picker, this, true))

    /**
     * Page months are counted from minDate, so changing it later shifts which month each page
     * index shows without moving the current page.
     */
    private var _minDate: Long = 0
    var minDate: Long
        get() = _minDate
        set(value) {
            _minDate = value
            (binding.pager.adapter as? DateRangePickerAdapter)?.minDate = value
            binding.pager.adapter?.notifyDataSetChanged()
        }

    private var _maxDate: Long = Date().time
    var maxDate: Long
        get() = _maxDate
        set(value) {
            _maxDate = value
            (binding.pager.adapter as? DateRangePickerAdapter)?.maxDate = value
            binding.pager.adapter?.notifyDataSetChanged()
        }

    private var _selectedStartDate: Long? = null
    var selectedStartDate: Long?
        get() = _selectedStartDate
        set(value) {
            _selectedStartDate = value
            (binding.pager.adapter as? DateRangePickerAdapter)?.selectedStart = value
            binding.pager.adapter?.notifyDataSetChanged()
        }

    private var _selectedEndDate: Long? = null
    var selectedEndDate: Long?
        get() = _selectedEndDate
        set(value) {
            _selectedEndDate = value
            (binding.pager.adapter as? DateRangePickerAdapter)?.selectedEnd = value
            binding.pager.adapter?.notifyDataSetChanged()
        }

    var onSelectedDatesChanged: ((/*startDate*/Long?, /*endDate*/Long?) -> Unit)? = null

    init {
        setupPager()
    }

    private fun setupPager() {
        // The adapter is built with the values minDate and maxDate hold at init time, and later
        // setter calls update it in place.
        val dateRangePickerAdapter = DateRangePickerAdapter(context, minDate, maxDate) { startDate, endDate ->
            selectedStartDate = startDate
            selectedEndDate = endDate
            onSelectedDatesChanged?.invoke(startDate, endDate)
        }
        binding.pager.adapter = dateRangePickerAdapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Hides the previous arrow on the first page and the next arrow on the last page.
                binding.selectPrevious.visibility = if (position == 0) View.GONE else View.VISIBLE
                binding.selectNext.visibility = if (position == (dateRangePickerAdapter.itemCount - 1)) View.GONE else View.VISIBLE
            }
        })


        // Opens on the page index that datePosition returns for the current time.
        binding.pager.currentItem = dateRangePickerAdapter.datePosition(Date().time)
        binding.selectNext.setSingleOnClickListener {
            // The bounds check stops taps at either end from moving past the pager's range.
            if (binding.pager.currentItem != dateRangePickerAdapter.itemCount - 1) {
                binding.pager.currentItem += 1
            }
        }
        binding.selectPrevious.setSingleOnClickListener {
            if (binding.pager.currentItem != 0) {
                binding.pager.currentItem -= 1
            }
        }
    }
}

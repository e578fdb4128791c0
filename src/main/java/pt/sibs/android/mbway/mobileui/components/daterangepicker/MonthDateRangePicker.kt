/*
 * Draws one month as a calendar grid and lets the user pick a date range by tapping days. The view
 * stacks four bands from top to bottom: the month title, the selected range as text, the weekday
 * initials, and then rows of day cells. onMeasure, onDraw and getDayAtLocation each rebuild this
 * stacking from the same dimension resources, so a band height changed in one place must match in
 * all three. Every date calculation starts from currentMonthCalendar, so month and year drive both
 * the layout and the hit testing. A tap on an enabled day updates selectedRangeStart and
 * selectedRangeEnd through onDayClicked, reports them to onDaySelected, and redraws the view.
 */
package pt.sibs.android.mbway.mobileui.components.daterangepicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import java.text.DateFormatSymbols
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.ceil
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.DateUtils.isSameDayAs

class MonthDateRangePicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * This paint is shared by every draw helper, and settings left by one helper carry into the
     * next, so each helper sets its own typeface and colour first.
     */
    private val paint = TextPaint()
    /**
     * Defaults to the current instant, so a new picker shows today as the range start until setup
     * replaces it.
     */
    var selectedRangeStart: Long? = Date().time
    var selectedRangeEnd: Long? = null
    /**
     * When these colours are null, drawDays falls back to grey colour resources.
     */
    var rangeEdgeColor: Int? = null
    var rangeMiddleColor: Int? = null
    /**
     * Runs after every accepted tap with the current start and end; end is null while the picker
     * waits for the second tap.
     */
    var onDaySelected: ((Long?, Long?) -> Unit)? = null
    /**
     * Passed straight into Calendar.set, so this is a zero-based Calendar month. If month or year
     * is null, currentMonthCalendar uses the current month.
     */
    var month: Int? = 2
    var year: Int? = 2021
    /**
     * These are epoch-millisecond bounds checked by isDayEnabled; null means that side has no
     * bound.
     */
    var minDate: Long? = null
    var maxDate: Long? = null

    init {
        paint.textSize = resources.getDimensionPixelSize(R.dimen.generic_text_size).toFloat()
        paint.color = ContextCompat.getColor(context, R.color.text_normal)
        paint.textAlign = Paint.Align.CENTER
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
    }

    /**
     * Overwrites all six values, so an omitted argument clears its field. It does not call
     * invalidate or requestLayout, so a view that is already shown keeps its old drawing and
     * height until the caller triggers them.
     */
    fun setup(
        month: Int,
        year: Int,
        selectedRangeStart: Long? = null,
        selectedRangeEnd: Long? = null,
        minDate: Long? = null,
        maxDate: Long? = null
    ) {
        this.month = month
        this.year = year
        this.selectedRangeStart = selectedRangeStart
        this.selectedRangeEnd = selectedRangeEnd
        this.minDate = minDate
        this.maxDate = maxDate
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawMonthNameAndYear(canvas)
        drawSelectedDate(canvas)
        drawWeekDays(canvas)
        drawDays(canvas)
    }

    private fun drawMonthNameAndYear(canvas: Canvas) {
        paint.typeface = ResourcesCompat.getFont(context, R.font.barlow_bold)
        paint.color = ContextCompat.getColor(context, R.color.text_normal)

        val x = width / 2f
        val y = titleHeight() / 2f
        canvas.drawText(title, x, y, paint)
    }

    private fun drawSelectedDate(canvas: Canvas) {
        paint.typeface = ResourcesCompat.getFont(context, R.font.barlow_regular)
        paint.color = ContextCompat.getColor(context, R.color.text_normal)

        // With only a start, the text keeps the trailing " - " from the start pattern. With only
        // an end, it shows just the end date. With neither, it draws an empty string.
        var text: String = ""
        selectedRangeStart?.let {
            val date = Date(it)
            text += DateUtils.getDateForSpecificFormat(date, "d MMM yyyy - ")
        }

        selectedRangeEnd?.let {
            val date = Date(it)
            text += DateUtils.getDateForSpecificFormat(date, "d MMM yyyy")
        }

        val x = width / 2f
        val y = titleHeight() + selectedDateHeight() / 2f
        canvas.drawText(text, x, y, paint)
    }

    private fun drawWeekDays(canvas: Canvas) {
        paint.typeface = ResourcesCompat.getFont(context, R.font.barlow_medium)
        paint.color = ContextCompat.getColor(context, R.color.text_normal)
        val top = titleHeight() + selectedDateHeight()
        val rowHeight = weekDaysHeight()
        val weekDayWidth = width / DAYS_OF_WEEK
        // ascent is negative, so this is the offset from the baseline to the glyph centre.
        // Subtracting it puts the text's centre on rowMidY.
        val textYOffset = (paint.ascent() + paint.descent()) / 2
        val rowMidY = top + rowHeight / 2f - textYOffset

        // shortWeekdays is indexed by Calendar.SUNDAY (1) through SATURDAY (7), and index 0 is
        // unused, so this gives a Sunday-first header that matches the columns from findDayOffset.
        DateFormatSymbols.getInstance().shortWeekdays.copyOfRange(1, 8).forEachIndexed { i, dow ->
            if (dow.isNotBlank()) {
                val rowMidX = weekDayWidth * i + weekDayWidth / 2f
                // Reads the same entry as dow and keeps only its first letter, uppercased.
                val d =
                    DateFormatSymbols.getInstance().shortWeekdays[i + 1].first().toString()
                        .uppercase()
                canvas.drawText(d, rowMidX, rowMidY, paint)
            }
        }
    }

    private fun drawDays(canvas: Canvas) {
        this.paint.typeface = ResourcesCompat.getFont(context, R.font.barlow_regular)
        val top = titleHeight() + selectedDateHeight() + weekDaysHeight()
        val rowHeight = monthDaysHeight()
        val paddingTop = resources.getDimensionPixelSize(R.dimen.generic_margin_2)
        val dayWidth = width / DAYS_OF_WEEK
        val numberFormat = NumberFormat.getIntegerInstance()
        val textYOffset = (this.paint.ascent() + this.paint.descent()) / 2
        var rowMidY = top + rowHeight / 2f
        // offset is the current column (0 = Sunday). It starts at the weekday of day 1 and
        // advances once per day.
        var offset = findDayOffset()
        val calendar = currentMonthCalendar()

        for (day in 1..calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            val rowMidX = dayWidth * offset + dayWidth / 2f

            // Disabled is checked first, so a selected day outside minDate/maxDate is drawn as
            // unavailable. The in-range and edge checks cannot both be true for the same day.
            var dayStatus = DayStatus.AVAILABLE
            if (!isDayEnabled(day)) {
                dayStatus = DayStatus.UNAVAILABLE
            } else if (isDayInRange(day)) {
                dayStatus = DayStatus.IN_RANGE
            } else if (isDayARangeEdge(day)) {
                dayStatus = DayStatus.RANGE_EDGE
            }

            var dayBackgroundPaint = Paint()
            dayBackgroundPaint.isAntiAlias = true
            dayBackgroundPaint.style = Paint.Style.FILL

            // Each cell spans the full column width but is inset by paddingTop at the top and
            // bottom. Adjacent range cells therefore touch horizontally and leave gaps between
            // rows.
            val startTop = rowMidY - rowHeight / 2f + paddingTop
            val startLeft = rowMidX - dayWidth / 2f
            val endTop = rowMidY + rowHeight / 2f - paddingTop
            val endRight = rowMidX + dayWidth / 2f
            when (dayStatus) {
                DayStatus.RANGE_EDGE -> {
                    // The band is drawn only when both ends exist and fall on different days. The
                    // start day fills from its centre to its right edge, and the end day fills
                    // from its left edge to its centre, so the edge circle joins the middle cells.
                    selectedRangeStart?.let { start ->
                        selectedRangeEnd?.let { end ->
                            val startDate = Date(start)
                            val endDate = Date(end)
                            val isRangeSingleDay = startDate.isSameDayAs(endDate)
                            if (!isRangeSingleDay) {
                                // This moves the loop's calendar to this day. Only the day of
                                // month changes, so the later getActualMaximum calls still read
                                // this month's length.
                                calendar.set(Calendar.DAY_OF_MONTH, day)
                                val currentDate = Date(calendar.timeInMillis)
                                val isStartDate = currentDate.isSameDayAs(startDate)

                                // Half-cell band joining the edge circle to the rest of the range
                                dayBackgroundPaint.color =
                                    rangeMiddleColor ?: ContextCompat.getColor(
                                        context,
                                        R.color.grey_f1f3f5
                                    )
                                canvas.drawRect(
                                    if (isStartDate) rowMidX else startLeft,
                                    startTop,
                                    if (isStartDate) endRight else rowMidX,
                                    endTop,
                                    dayBackgroundPaint
                                )
                            }
                        }
                    }

                    dayBackgroundPaint.color = rangeEdgeColor ?: ContextCompat.getColor(context, R.color.grey_484f51)
                    // The radius is capped by half the column width and by half the inset row
                    // height, so the circle stays inside its cell both ways.
                    val startRadius = (dayWidth / 2f).coerceAtMost(rowHeight / 2f - paddingTop)
                    canvas.drawCircle(rowMidX, rowMidY, startRadius, dayBackgroundPaint)
                }

                DayStatus.IN_RANGE -> {
                    dayBackgroundPaint.color = rangeMiddleColor ?: ContextCompat.getColor(context, R.color.grey_f1f3f5)
                    // In the Sunday column or on day 1, the flat rectangle starts at the cell
                    // centre. The rounded rectangle below then gives the range a rounded left end.
                    // The right side uses the same approach for Saturday or the last day.
                    val startLeft = if (offset == 0 || day == 1) rowMidX else startLeft
                    val endRight = if (offset == DAYS_OF_WEEK - 1 || day == calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) rowMidX else endRight
                    canvas.drawRect(startLeft, startTop, endRight, endTop, dayBackgroundPaint)

                    // The corner radius is a quarter of a row's height.
                    val cornerMarginForRoundedEdges = monthDaysHeight() / 4f

                    if (offset == 0 || day == 1) {
                        canvas.drawRoundRect(
                            rowMidX - dayWidth / 2f,
                            startTop,
                            rowMidX + dayWidth / 2f,
                            endTop,
                            cornerMarginForRoundedEdges,
                            cornerMarginForRoundedEdges,
                            dayBackgroundPaint
                        )
                    } else if (offset == DAYS_OF_WEEK - 1 || day == calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                        // startLeft here is the local value from above; in the last column, unless
                        // the day is also day 1, it is the cell's left edge.
                        canvas.drawRoundRect(
                            startLeft,
                            startTop,
                            rowMidX + dayWidth / 2f,
                            endTop,
                            cornerMarginForRoundedEdges,
                            cornerMarginForRoundedEdges,
                            dayBackgroundPaint
                        )
                    }
                }
                else -> { /* do nothing */
                }
            }

            this.paint.color = ContextCompat.getColor(context, dayStatus.textColor)
            canvas.drawText(
                numberFormat.format(day), rowMidX, rowMidY - textYOffset, this.paint
            )
            // Example: a day drawn in column 6 (Saturday) wraps offset to 0 and moves rowMidY down
            // one row height.
            offset += 1
            if (offset == DAYS_OF_WEEK) {
                offset = 0
                rowMidY += rowHeight.toFloat()
            }
        }
    }

    private val title: String
        get() {
            val calendar = currentMonthCalendar()
            val date = Date(calendar.timeInMillis)
            return DateUtils.getDateForSpecificFormat(date, "MMMM yyyy")
        }

    /**
     * Each band height comes from a dimension resource. The same four values are used for drawing,
     * hit testing and measuring.
     */
    private fun titleHeight(): Int {
        return resources.getDimensionPixelSize(R.dimen.generic_margin_60)
    }

    private fun weekDaysHeight(): Int {
        return resources.getDimensionPixelSize(R.dimen.generic_margin_30)
    }

    private fun selectedDateHeight(): Int {
        return resources.getDimensionPixelSize(R.dimen.generic_margin_30)
    }

    private fun monthDaysHeight(): Int {
        return resources.getDimensionPixelSize(R.dimen.generic_margin_40)
    }

    /**
     * Hit testing uses this to reject grid cells before day 1 or after the month's last day.
     */
    private fun isValidDayOfMonth(day: Int): Boolean {
        val c = currentMonthCalendar()
        return day in 1..c.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * Compares the day's local midnight with the bounds. Example: if maxDate is 15:00 on the 10th,
     * the 10th at 00:00 is not later, so it is enabled; the 11th at 00:00 is later, so it is
     * disabled.
     */
    private fun isDayEnabled(day: Int): Boolean {
        val calendar = calendarForDay(day)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        val currentDate = calendar.timeInMillis

        var enabled = true
        minDate?.let {
            // Midnight of the minDate day is earlier than minDate whenever minDate has a time of
            // day, so the same-day check keeps that day selectable.
            enabled = if (currentDate < it) calendar.time.isSameDayAs(Date(it)) else true
        }

        maxDate?.let {
            enabled = if (currentDate > it) false else enabled
        }

        return enabled
    }

    private fun calendarForDay(day: Int): Calendar {
        val calendar = currentMonthCalendar()
        calendar.set(Calendar.DAY_OF_MONTH, day)
        return calendar
    }

    /**
     * Only days strictly between the two ends count; the end days themselves are left to
     * isDayARangeEdge.
     */
    private fun isDayInRange(day: Int): Boolean {
        if (selectedRangeStart == null || selectedRangeEnd == null) {
            return false
        }

        return selectedRangeStart?.let { start ->
            selectedRangeEnd?.let { end ->
                val isInRange: Boolean
                val currentCal = calendarForDay(day)
                val currentDate = Date(currentCal.timeInMillis)
                val isStartDate = Date(start)
                val isEndDate = Date(end)

                isInRange =
                    currentDate > isStartDate && currentDate < isEndDate && !currentDate.isSameDayAs(isStartDate) && !currentDate.isSameDayAs(isEndDate)

                isInRange
            }
        } ?: false
    }

    /**
     * A single existing end is enough, so a lone start is marked as an edge while the second tap
     * is pending.
     */
    private fun isDayARangeEdge(day: Int): Boolean {
        if (selectedRangeStart == null && selectedRangeEnd == null) {
            return false
        }

        val isRangeEdge: Boolean
        val currentCal = calendarForDay(day)
        val currentDate = Date(currentCal.timeInMillis)
        val isStartDate = if (selectedRangeStart == null) null else Date(selectedRangeStart!!)
        val isEndDate = if (selectedRangeEnd == null) null else Date(selectedRangeEnd!!)
        val isEdge = currentDate.isSameDayAs(isStartDate)
        val isEdge2 = currentDate.isSameDayAs(isEndDate)

        isRangeEdge = isEdge || isEdge2

        return isRangeEdge
    }

    /**
     * Calendar.getInstance keeps the current time of day and only the date is set. Timestamps from
     * calendarForDay, and so the values stored by onDayClicked, carry the clock time of the call.
     */
    private fun currentMonthCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        val currentYear = year
        val currentMonth = month
        if (currentYear != null && currentMonth != null) {
            calendar.set(currentYear, currentMonth, 1)
        }
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        return calendar
    }

    /**
     * DAY_OF_WEEK runs from Sunday = 1, so a month starting on a Wednesday (4) gives offset 3.
     */
    private fun findDayOffset(): Int {
        val calendar = currentMonthCalendar()
        return calendar[Calendar.DAY_OF_WEEK] - 1
    }


    /**
     * Example: with offset 3, a tap in row 0, column 3 gives 3 - 3 + 1 = day 1. A tap in row 1,
     * column 0 gives 0 - 3 + 1 + 7 = day 5. Cells before day 1 give 0 or less and return -1.
     */
    private fun getDayAtLocation(x: Int, y: Int): Int {
        val xOffset = x - paddingLeft
        if (xOffset < 0 || xOffset >= width) {
            return -1
        }

        val monthHeaderSize = titleHeight() + weekDaysHeight() + selectedDateHeight()

        val yOffset = y - paddingTop
        if (yOffset < monthHeaderSize || yOffset >= height) {
            return -1
        }

        val row = (yOffset - monthHeaderSize) / monthDaysHeight()
        val column = (xOffset * DAYS_OF_WEEK / width)
        var day = column - findDayOffset() + 1
        day += row * DAYS_OF_WEEK

        return if (isValidDayOfMonth(day)) day else -1
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Adding 0.5 before truncating rounds the touch point to the nearest pixel.
        val x = (event.x + 0.5f).toInt()
        val y = (event.y + 0.5f).toInt()
        when (event.action) {
            // Returning true on the down event is what makes the view receive the matching
            // ACTION_UP.
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_UP -> {
                val clickedDay = getDayAtLocation(x, y)
                if (clickedDay != -1 && isDayEnabled(clickedDay)) {
                    onDayClicked(clickedDay)
                    invalidate()
                }
            }
            else -> {}
        }
        return super.onTouchEvent(event)
    }

    private fun onDayClicked(day: Int) {
        val calendar = calendarForDay(day)
        val timeInMillis = calendar.timeInMillis

        // A tap starts a new selection when there is no start yet or the previous range is
        // complete; otherwise it tries to close the open range.
        if (selectedRangeStart == null || (selectedRangeStart != null && selectedRangeEnd != null)) {
            selectedRangeStart = timeInMillis
            selectedRangeEnd = null
        } else {
            if (selectedRangeStart == null) {
                selectedRangeEnd = timeInMillis
            } else {
                // A second tap on the start day sets the end to that day, giving a single-day
                // range.
                val isRangeSingleDay = Date(timeInMillis).isSameDayAs(Date(selectedRangeStart!!))
                if (isRangeSingleDay) {
                    selectedRangeEnd = timeInMillis
                } else if (timeInMillis < selectedRangeStart!!) {
                    selectedRangeStart = timeInMillis
                    selectedRangeEnd = null
                } else {
                    selectedRangeEnd = timeInMillis
                }
            }
        }

        this.onDaySelected?.invoke(selectedRangeStart, selectedRangeEnd)
    }

    private fun numberOfDayRows(): Int {
        val calendar = currentMonthCalendar()
        // Example: a 31-day month with offset 5 needs ceil(36 / 7) = 6 rows.
        return ceil((calendar.getActualMaximum(Calendar.DATE) + findDayOffset()) / DAYS_OF_WEEK.toFloat()).toInt()
    }


    /**
     * The height comes only from the band sizes and this month's row count. The requested height
     * spec is not consulted.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredHeaderHeight =
            titleHeight() + selectedDateHeight() + weekDaysHeight() + monthDaysHeight() * numberOfDayRows()
        setMeasuredDimension(widthMeasureSpec, desiredHeaderHeight)
    }

    companion object {
        const val DAYS_OF_WEEK = 7
    }

    /**
     * textColor holds a colour resource id; drawDays resolves it through ContextCompat for each
     * day.
     */
    enum class DayStatus(val textColor: Int) {
        AVAILABLE(R.color.text_normal),
        IN_RANGE(R.color.text_calendar_range),
        RANGE_EDGE(R.color.text_button_primary),
        UNAVAILABLE(R.color.text_disabled)
    }

}

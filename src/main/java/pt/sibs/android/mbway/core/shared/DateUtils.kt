/*
 * Formats, converts and shifts dates for Portuguese (pt-PT) display, mostly through
 * java.util.Calendar in the device's default time zone. Card expiry logic chains the month
 * helpers: getVirtualCardExpirationDate measures the gap with monthsBetweenDates and builds the
 * result with addMonthsToDate, which snaps to the last day of the month. setHour and the
 * first/last moment helpers built on it change the receiver Date in place and return nothing.
 * Timestamps passed as strings go through getDate before being formatted.
 */
package pt.sibs.android.mbway.core.shared

import android.content.Context

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardType
import pt.sibs.android.mbway.mobileui.shared.isToday
import pt.sibs.android.mbway.mobileui.shared.isYesterday

object DateUtils {

    /**
     * Indexed by Calendar.MONTH, which runs 0 to 11.
     */
    val monthsOfYear = arrayListOf("Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho", "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro")

    fun getDateForSpecificFormat(date: Date?, mFormat: String): String {
        return if (date == null) ""
        else SimpleDateFormat(mFormat, locale).format(date)
    }

    val locale: Locale
        get() = Locale("pt", "PT")


    fun Date.convertToSeconds(): Long {
        return this.time / 1000
    }

    /**
     * Returns the month of a Date Object
     * @param date
     *
     * @return Int month
     */
    fun getMonthFromDate(date: Date): Int {
        val cal = Calendar.getInstance()
        cal.time = date
        // Calendar.MONTH is zero-based, so March gives 2 + 1 = 3.
        return cal.get((Calendar.MONTH)) + 1
    }

    fun getYearFromDate(date: Date): Int {
        val cal = Calendar.getInstance()
        cal.time = date
        return cal.get(Calendar.YEAR)
    }

    /**
     * Calendar.add clamps overflow and the day then moves to month end: the 31st of January plus 1
     * and the 15th of January plus 1 both give the end of February. Null returns null.
     */
    fun addMonthsToDate(date: Date?, months: Int): Date? {
        return addToDate(date, months, Calendar.MONTH)?.lastDayOfMonth()
    }

    fun addDaysToDate(date: Date, days: Int): Date? {
        return addToDate(date, days, Calendar.DAY_OF_MONTH)
    }

    fun addMinutesToDate(date: Date, minutes: Int): Date? {
        return addToDate(date, minutes, Calendar.MINUTE)
    }

    private fun addToDate(date: Date?, value: Int, calendarField: Int): Date? {
        if(date == null) return date
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(calendarField, value)
        return calendar.time
    }

    fun getFormattedCardExpDate(date: Date): String {
        val month = getMonthFromDate(date)
        // Keeps the last two digits of a four-digit year; with month 3 the result is "03/"
        // followed by those digits.
        val year = getYearFromDate(date).toString().substring(2, 4)

        return if (month < 10) {
            "0$month/$year"
        } else "$month/$year"
    }


    fun convertFromFormatToAnother(dateString: String, originalFormat: String, destinationFormat: String): String {
        val timeZone = TimeZone.getTimeZone("UTC")

        val originDateFormat = SimpleDateFormat(originalFormat, locale)
        val destinationDateFormat = SimpleDateFormat(destinationFormat, locale)
        originDateFormat.timeZone = timeZone

        // Parsed as UTC but formatted in the default zone, so the clock time can shift; a parse
        // failure throws.
        val date = originDateFormat.parse(dateString)
        return date?.let { destinationDateFormat.format(it) }.orEmpty()
    }

    /**
     * Null passes through. For TRADITIONAL, any expiry outside the current calendar month becomes
     * the end of next month. Other types cap the gap at 12 months: today in March with expiry in
     * June gives 3, so the end of June; a gap of 12 or more gives the end of the month a year
     * ahead; a negative gap still goes through addMonthsToDate and lands in a past month.
     */
    fun getVirtualCardExpirationDate(expDate: Date?, cardType: EnumVirtualCardType): Date? {
        var expirationDate = expDate
        if (expirationDate != null) {
            var today = Date()
            if (cardType == EnumVirtualCardType.TRADITIONAL) {
                if (monthsBetweenDates(today, expirationDate) != 0) {
                    today = addMonthsToDate(today, 1)!!
                    expirationDate = today
                }
            } else {
                if (monthsBetweenDates(today, expirationDate) != 0) {
                    expirationDate = if (monthsBetweenDates(today, expirationDate) >= 12)
                        addMonthsToDate(today, 12)
                    else addMonthsToDate(today, monthsBetweenDates(today, expirationDate))
                }
            }
        }
        return expirationDate
    }

    fun getFormattedCardDateMonthLiteral(virtualCardDate: Date?, context: Context): String {
        val dateToFormat = StringBuilder()
        val calendar = Calendar.getInstance()

        return virtualCardDate?.let {
            calendar.time = virtualCardDate
            // Builds text such as "5 <prepositionOf> Março, " followed by the year; null gives an
            // empty string.
            dateToFormat.append(calendar.get(Calendar.DAY_OF_MONTH)).append(" " + context.getString(R.string.prepositionOf) + " ")
                .append(monthsOfYear[calendar.get(Calendar.MONTH)]).append(", ").append(calendar.get(Calendar.YEAR))

            dateToFormat.toString()
        } ?: ""
    }


    fun monthsBetweenDates(startDate: Date, endDate: Date): Int {
        val start = Calendar.getInstance()
        start.time = startDate

        val end = Calendar.getInstance()
        end.time = endDate

        // Counts calendar months only, ignoring days: the 31st of January to the 1st of February
        // is 1, and an earlier endDate gives a negative result.
        return (end.get(Calendar.MONTH) - start.get(Calendar.MONTH)) + ((end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12)
    }

    fun daysBetweenDates(startDate: Date, endDate: Date): Long {
        val diffInMillisec: Long = endDate.time  - startDate.time
        // The absolute gap is truncated to whole days, so argument order does not matter and 47
        // hours gives 1.
        return TimeUnit.DAYS.convert(abs(diffInMillisec), TimeUnit.MILLISECONDS)
    }

    fun isDateInCurrentYear(date: Date): Boolean {
        val cal = Calendar.getInstance()
        cal.time = date
        val today = Calendar.getInstance()
        today.time = Date()
        return cal.get(Calendar.YEAR) == today.get(Calendar.YEAR)
    }

    fun getPreposition(date: Date, context: Context): String {

        return when {
            date.isToday() -> context.getString(R.string.prepositionToday)
            // Yesterday takes no preposition, so an empty string is returned.
            date.isYesterday() -> ""
            else -> context.getString(R.string.prepositionCommonDate)
        }
    }

    fun Date.setHour(hour: Int, min: Int, sec: Int, millSec: Int) {
        Calendar.getInstance().apply {
            this.time = this@setHour
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, min)
            set(Calendar.SECOND, sec)
            set(Calendar.MILLISECOND, millSec)
        }.timeInMillis.let { this.time = it }
    }

    fun Date.isSameDayAs(other: Date?): Boolean {
        if (other == null) return false
        val thisCalendar = Calendar.getInstance().apply { this.time = this@isSameDayAs }
        val otherCalendar = Calendar.getInstance().apply { this.time = other }

        // Compares day, month and year in the default zone, so the time of day is ignored.
        return thisCalendar[Calendar.DAY_OF_MONTH] == otherCalendar[Calendar.DAY_OF_MONTH] &&
                thisCalendar[Calendar.MONTH] == otherCalendar[Calendar.MONTH] &&
                thisCalendar[Calendar.YEAR] == otherCalendar[Calendar.YEAR]
    }

    fun Date.lastDayOfMonth(): Date = Calendar.getInstance().apply {
        this.time = this@lastDayOfMonth
        set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
    }.time

    fun Date.firstMomentOfDate() = setHour(0, 0, 0, 0)

    fun Date.lastMomentOfDate() = setHour(23, 59, 59, 999)

    private fun getDate(dateString: String): Calendar {
        val cal = Calendar.getInstance()
        // dateString must be numeric; its value times SDKUtils.timestampMultiplier is used as
        // epoch milliseconds.
        cal.time = Date(dateString.toLong() * SDKUtils.timestampMultiplier)
        return cal
    }

    fun getFormattedFullDate(dateString: String, context: Context): String {
        val cal = getDate(dateString)
        val day = cal.get(Calendar.DAY_OF_MONTH)
        val prepositionOf = context.getString(R.string.prepositionOf)
        val monthName = monthsOfYear[cal.get(Calendar.MONTH)]
        val year = cal.get(Calendar.YEAR)

        return "$day $prepositionOf $monthName, ${year.toString()}"
    }

    fun getFormattedHour(dateString: String): String {
        val cal = getDate(dateString)
        // 24-hour and zero-padded: 9 h 5 min gives "09:05".
        val hour = String.format("%02d", cal.get(Calendar.HOUR_OF_DAY))
        val minute = String.format("%02d", cal.get(Calendar.MINUTE))

        return "$hour:$minute"
    }
}

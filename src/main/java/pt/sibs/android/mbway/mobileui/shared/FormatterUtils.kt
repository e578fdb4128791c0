package pt.sibs.android.mbway.mobileui.shared

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCountries
import pt.sibs.android.mbway.core.shared.DateUtils.isSameDayAs

/**
 * Returns a formatted phone number
 *
 * @param withoutMask To return with a no mask applied -> +XXXXXXXXX
 * @param includeCountryCode For the mask to include the country code or just the number
 *
 * If the format of the phone number it's different than expected (no single '#' separator)
 * the method returns the number raw (without formatting)
 * */
fun String?.getFormattedPhoneNumber(withoutMask: Boolean = false, includeCountryCode: Boolean = true): String? {
    // Null or empty input gives an empty string; input without exactly one '#' comes back
    // unchanged, so the result is never null.
    val finalPhoneNumber: String? =
        if (isNullOrEmpty()) {
            ""
        } else {
            //split the code from the rest of the number
            val phoneNumber = split("#")
            //phone number is separated, so as expected
            if (phoneNumber.size == 2) {
                //separated code
                val actualCode = phoneNumber[0]
                //separated rest of the number, number
                val numberWithoutCode = phoneNumber[1]
                //country matching the separated code
                var completeActualCode: EnumCountries? = null
                // The country lookup runs only when the code is wanted; otherwise
                // completeActualCode stays null and the Portuguese mask without code is used.
                if (includeCountryCode) {
                    for (value in EnumCountries.values()) {
                        if (value.code == actualCode) {
                            completeActualCode = value
                            break
                        }
                    }
                }
                if (withoutMask) {
                    // For example, "351#912345678" with withoutMask gives "+351912345678", or
                    // "912345678" when the country code is left out.
                    if (includeCountryCode) "+$actualCode$numberWithoutCode" else numberWithoutCode
                } else {
                    //formatted phone number
                    completeActualCode?.let {
                        // An unknown code also falls back to the Portuguese mask without code.
                        numberWithoutCode.applyMask(it.validationMask)
                    } ?: numberWithoutCode.applyMask(EnumCountries.PORTUGAL.validationMaskWithoutCode)
                }
            } else {
                //return as is
                this
            }
        }

    return finalPhoneNumber
}
/**
 * Set country code to alias depending on the prefix or the country and
 * add a '#' to separate the code.
 * */
fun String.getFormattedAlias(): String? {
    var countrySupportedMatcher: EnumCountries? = null
    val aliasRaw = this
    //check if the alias already have the '#'
    if (aliasRaw.contains("#"))
        // Input already holding '#' is taken as formatted, so running this again on its own
        // non-empty output changes nothing.
        return aliasRaw
    when {
        //international prefix
        this.startsWith("+") || this.startsWith("00") -> {
            //remove all non numeric characters (the empty match of "^+" at the start keeps a leading "+")
            val dataAux = replace(Regex("^+|[^\\d]"), "")
            //find the supported match
            for (value in EnumCountries.values()) {
                // The first country in EnumCountries order whose regex matches the digits wins.
                val pattern = Pattern.compile(value.validationRegex)
                if (pattern.toRegex().matches(dataAux)) {
                    countrySupportedMatcher = value
                    break
                }
            }
            //offset to cut the code
            var offset = 0
            if (dataAux.startsWith("+")) {
                countrySupportedMatcher?.code?.apply {
                    offset = this.length + 1
                }
            } else if (dataAux.startsWith("00")) {
                // The offset skips "00" plus the code, e.g. code "351" in "00351912345678" gives
                // offset 5 and "351#912345678".
                offset = (countrySupportedMatcher?.code?.length ?: 0) + 2
            }

            return countrySupportedMatcher?.let { it.code + "#" + dataAux.substring(offset) } ?: ""
        }
        else -> {
            //national number (without code)
            val pt = Pattern.compile(EnumCountries.PORTUGAL.validationRegexWithoutCode)
            // National numbers are accepted only if they match the Portuguese pattern without
            // code; anything else gives "".
            return if (pt.toRegex().matches(this))
                EnumCountries.PORTUGAL.code + "#" + aliasRaw
            else
                ""
        }
    }
}

/**
 * Applies a mask to the number
 * */
fun String.applyMask(mask: String): String {
    val formattedNumber: StringBuilder = StringBuilder()
    var i = 0
    // Each '#' takes the next input character and other mask characters are copied as they are,
    // e.g. "912345678" with "### ### ###" gives "912 345 678".
    for (m in mask.toCharArray()) {
        if (m != '#') {
            formattedNumber.append(m)
            continue
        }
        // Stops at the first '#' after the input runs out, so "9123" with "### ###" gives "912 3".
        // Input beyond the mask's '#' count is dropped.
        if (i >= length) {
            break
        }
        formattedNumber.append(this[i])
        i++
    }
    return formattedNumber.toString()
}

/*
*
* Formatting
*
* */
/**
 * Returns a formatted date
 * Methods observe if the date is today, yesterday or tomorrow
 * @param withPreposition To add the pretext to the date to construct a nice sentence
 * e.g. pretext + formatted_date
 * */
fun Date.getFormattedDate(context: Context, withPreposition: Boolean = false) : String {
    val calendar = Calendar.getInstance()
    val dateCalendar = Calendar.getInstance()
    dateCalendar.time = this
    // Today shows only HH:mm. Yesterday and tomorrow ignore withPreposition and show no time.
    // Other dates leave out the year when it matches the current year.
    when {
        isToday() -> return ((if (withPreposition) context.getString(R.string.prepositionToday)
            + " " else "") + SimpleDateFormat("HH:mm", DateUtils.locale)
            .format(dateCalendar.time))
        isYesterday() -> return context.getString(R.string.yesterday)
        isTomorrow() -> return context.getString(R.string.tomorrow)
        else -> {
            // The pattern is different depending on the language
            return (if (withPreposition) context.getString(R.string.prepositionCommonDate)
                    + " " else "") + if (dateCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) SimpleDateFormat(
                        "d '" + context.getString(R.string.prepositionOf) + "' MMMM",
                        DateUtils.locale)
                .format(dateCalendar.time) else SimpleDateFormat("d '" + context.getString(R.string.prepositionOf) +
                    "' MMMM',' yyyy", DateUtils.locale).format(dateCalendar.time)
        }
    }

}
/**
 * Is "this" date on today
 * @return if the date is today, it return true or false instead
 * */
fun Date.isToday() : Boolean{
    // Compared against the moment of the call, so the result can change across midnight.
    val dateToCompare: Date = Date()
    return this.isSameDayAs(dateToCompare)
}
/**
 * Is "this" date on yesterday
 * @return if the date is yesterday, it return true or false instead
 * */
fun Date.isYesterday() : Boolean{
    val dateToCompare = Calendar.getInstance()
    // Calendar.add rolls over month and year, so 1 January minus one day is 31 December.
    dateToCompare.add(Calendar.DAY_OF_MONTH, -1)
    return this.isSameDayAs(dateToCompare.time)
}
/**
 * Is "this" date on tomorrow
 * @return if the date is tomorrow, it return true or false instead
 * */
fun Date.isTomorrow() : Boolean{
    val dateToCompare = Calendar.getInstance()
    dateToCompare.add(Calendar.DAY_OF_MONTH, 1)
    return this.isSameDayAs(dateToCompare.time)
}

package pt.sibs.android.mbway.mobileui.shared.adapters

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServicesControl
import pt.sibs.android.mbway.mobileui.shared.Logger
import pt.sibs.android.mbway.mobileui.shared.isYesterday
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class CommonUtils {
    companion object {
        /**
         * Gets IDA number from SDK to set up crash platform(to differentiate user crashes)
         *
         * @param context current context used to read the device id
         */
        fun initCrashlytics(context: Context) {
            // The result arrives in a callback. Without an ida, no crash-platform user is set.
            MBWayAppSDK.getSDKStatus { status ->
                status.ida?.let {
                    setUserCrashlytics(it, context)
                }
            }
        }

        /**
         * Retrieves android id (or serial number as fallback) from devices and sets user IDentifier
         * for crash reporting purposes
         *
         * @param ida enrolment unique number to identify user
         * @param context current context used to read the android id
         */
        private fun setUserCrashlytics(ida: String, context: Context) {
            try {
                val androidId: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                val serialCode: String? = Build.SERIAL;

                // The Android id is preferred and Build.SERIAL is the fallback. If both are null,
                // the !! throws, the catch prints it, and setup is skipped.
                val uniqueId = androidId ?: serialCode
                MobileServicesControl.defaultMobileService.setupCrashPlatform(ida, uniqueId!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun getFormatedDateForList(newdate: Date, context: Context): String {
            val locale = DateUtils.locale
            val dateFormat = SimpleDateFormat("d MMMM yyyy", locale)
            val monthFormat = SimpleDateFormat("d MMMM", locale)
            val now = Calendar.getInstance(locale)
            val newDate = Calendar.getInstance(locale)
            newDate.time = newdate

            // The order matters: "today" is checked before "yesterday", the calendar day before today (its year
            // included). Dates in the current year omit the year ("d MMMM"); older dates get "d MMMM yyyy".
            val formattedDate: String = if(android.text.format.DateUtils.isToday(newdate.time)) {
                context.getString(R.string.mbNetActivitiesFilterHeaderToday)
            } else if(newdate.isYesterday()) {
                context.getString(R.string.prepositionYesterday)
            } else if(now.get(Calendar.YEAR) == newDate.get(Calendar.YEAR)) {
                monthFormat.format(newdate)
            } else {
                dateFormat.format(newdate)
            }

            return formattedDate
        }

        /** The day a list's row is dated, as yyyyMMdd: the id of its pinned date header, one a day. */
        fun getDayIdForList(newdate: Date): Long = SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(newdate).toLong()

        fun getFormattedDateForWearablesMovements(newdate: Date): String {
            return SimpleDateFormat("d MMM yyyy - HH:mm:ss", DateUtils.locale).format(newdate)
        }

        fun getFormattedWithdrawalCode(code: String?, hideDigits: Boolean = true): String? {
            var formattedCode = code
            // Only 10-character codes are reformatted. Anything else, including null, is returned
            // unchanged. Example: "1234567890" gives "*** *** *89 0", or "123 456 789 0" when
            // hideDigits is false.
            if (code != null && code.length == 10) {
                if (hideDigits) {
                    // The first seven digits are masked, while any non-digits before them are
                    // kept.
                    formattedCode = formattedCode?.replace("^(?:\\D*\\d){7}".toRegex()) { result -> result.value.replace("\\d".toRegex(), "*") }
                }
                formattedCode = "${formattedCode?.substring(0,3)} ${formattedCode?.substring(3,6)} ${formattedCode?.substring(6,9)} ${formattedCode?.substring(9,10)}"
            }
            return formattedCode
        }
        fun generateRandomString(requiredLenght: Int): String {
            val string = StringBuilder()
            val possible = "ABCDEF1234567890"
            val random = Random()

            // nextFloat() is in [0,1), so the index stays within 0..15. A length of zero or less
            // returns "".
            while (string.length < requiredLenght) {
                string.append(possible[(random.nextFloat() * possible.length).toInt()])
            }

            return string.toString()
        }

        fun openSettingsTab(activity: Activity, action: String, requestCode: Int) {
            val intent = Intent(action)
            try {
                activity.startActivityForResult(intent, requestCode)
            } catch (e: ActivityNotFoundException) {
                // With no activity for the action, the error is only logged and no result comes
                // back for requestCode.
                Logger.exception(e)
            }
        }
    }
}

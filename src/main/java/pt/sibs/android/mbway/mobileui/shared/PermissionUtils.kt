/*
 * Wraps runtime permission checks and requests for an Activity, with persisted flags recording
 * whether each permission was already requested and when the notification prompt was last
 * dismissed. Companion helpers read grant state and the stored flags and dates, while instance
 * methods issue system requests against the held activity. Notification prompting runs as a cycle:
 * askNotificationPermission decides whether to show an in-app prompt,
 * rememberLaterOrNoLongerShowNotificationPermission records a dismissal, and
 * requestNotificationPermission triggers the system dialog on Android 13 and later.
 */
package pt.sibs.android.mbway.mobileui.shared

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.provider.Settings

import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.FragmentActivity

import java.util.Calendar

import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.presentation.shared.BaseActivity

import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class PermissionUtils(val activity : Activity) {

    companion object {
        /**
         * Number of days after the first dismissal of the notification prompt before
         * askNotificationPermission offers it again.
         */
        const val DAYS_AWAIT_NOTIFICATION_PERMISSION = 14

        /**
         * Every permission in the group must be granted, so LOCATION_PRECISE reports false when
         * only coarse location is granted.
         */
        fun checkPermission(context : Context, permission : EnumPermissions) : Boolean {
            for (p in permission.permission) {
                if(PermissionChecker.checkSelfPermission(context, p) != PermissionChecker.PERMISSION_GRANTED) {
                    return false
                }
            }

            return true
        }

        fun checkPermissionAsked(permission : EnumPermissions) : Boolean {
            return MBWayAppSDK.getAppParameterBoolean(permission.parameter.key, false)
        }

        /**
         * Sets the flag that checkPermissionAsked and requestPermission read, then calls
         * saveParameters after the write.
         */
        fun setPermissionAsked(permission: EnumPermissions) {
            MBWayAppSDK.saveAppParameterBool(permission.parameter.key, true)
            MBWayAppSDK.saveParameters()
        }

        fun checkNotificationPermission(context : Context) : Boolean {
            // Below API 33 there is no runtime notification permission, so this method reports
            // true there.
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return checkPermission(context, EnumPermissions.NOTIFICATION)
            } else {
                return true
            }
        }

        fun shouldAskForPermission(permission : EnumPermissions) : Boolean {
            // Compare our currently defined date and the permission date to determine if we can re-ask the user
            val currentDate = Calendar.getInstance()
            val permissionDate = Calendar.getInstance()
            val permissionKey = getParameterKey(permission)
            // A missing date defaults to 0, the epoch, so a permission with no stored date is
            // always askable; a stored date in the future blocks asking until that date passes.
            permissionDate.timeInMillis = SDKUtils.getLong(permissionKey, 0)

            return currentDate >= permissionDate
        }
        fun getParameterKey(permission: EnumPermissions) : EnumSDKParameters {
            // Both location variants share LOCATION_DATE, and every branch overwrites this initial
            // value.
            var returnParameterKey = EnumSDKParameters.LOCATION_DATE
            when (permission) {
                EnumPermissions.LOCATION_PRECISE     -> returnParameterKey = EnumSDKParameters.LOCATION_DATE
                EnumPermissions.LOCATION_APPROXIMATE -> returnParameterKey = EnumSDKParameters.LOCATION_DATE
                EnumPermissions.CONTACTS             -> returnParameterKey = EnumSDKParameters.CONTACTS_DATE
                EnumPermissions.CAMERA               -> returnParameterKey = EnumSDKParameters.CAMERA_DATE
                // NOTIFICATION_DATE is the same key that
                // rememberLaterOrNoLongerShowNotificationPermission writes and
                // lastDateAskedPermissionNotification reads.
                EnumPermissions.NOTIFICATION         -> returnParameterKey = EnumSDKParameters.NOTIFICATION_DATE
            }
            return returnParameterKey
        }
    }

    enum class EnumPermissions(var permission : Array<String>, var parameter: EnumSDKParameters) {
        LOCATION_PRECISE(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), EnumSDKParameters.LOCATION_ASKED),
        LOCATION_APPROXIMATE(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), EnumSDKParameters.LOCATION_ASKED),
        CONTACTS(arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS), EnumSDKParameters.CONTACTS_ASKED),
        CAMERA(arrayOf(Manifest.permission.CAMERA), EnumSDKParameters.CAMERA_ASKED),
        NOTIFICATION(arrayOf(Manifest.permission.POST_NOTIFICATIONS), EnumSDKParameters.NOTIFICATION_ASKED),
    }

    fun requestPermission(enumPermissions: EnumPermissions, requestCodes : EnumRequestCodes) {
        val isPermissionAlreadyAsked = MBWayAppSDK.getAppParameterBoolean(enumPermissions.parameter.key, false)
        // A request is made when the permission was never asked, or when the system says a
        // rationale should be shown for any member of the group. Once the permission has been
        // asked and no rationale applies, the call does nothing. The asked flag is set as soon as
        // the request is issued, before any result arrives.
        if(!isPermissionAlreadyAsked || shoudRequestPermissionRationale(enumPermissions.permission)) {
            ActivityCompat.requestPermissions(activity, enumPermissions.permission, requestCodes.code)
            setPermissionAsked(enumPermissions)
        }
    }

    /**
     * Returns true only on API 33 and later while POST_NOTIFICATIONS is not granted and the user
     * has not opted out, and only when no dismissal date exists or 14 days have passed since that
     * date.
     */
    fun askNotificationPermission() : Boolean {
        // Check if the user no longer wants to be asked via the popup
        if(SDKUtils.getBoolean(EnumSDKParameters.NOTIFICATION_ASKED_VIA_POPUP, false)) {
            return false
        }
        // On Android versions below 13 it is not needed to ask
        // On Android 13 and later ask only if the user did not grant the permission yet
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            PermissionChecker.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PermissionChecker.PERMISSION_GRANTED) {
                // Check if the last time we asked is more than the tolerance or it is 0
            val lastDate = lastDateAskedPermissionNotification
            // Example: with a dismissal on day 0, a check on day 10 returns false, and checks from
            // day 14 onward return true.
            if(lastDate > 0) {
                val lastPermissionDate = Calendar.getInstance()
                lastPermissionDate.timeInMillis = lastDate
                // Add the days to tolerate
                lastPermissionDate.add(Calendar.DATE, DAYS_AWAIT_NOTIFICATION_PERMISSION)
                // Check if we are already past the tolerance period
                if(Calendar.getInstance() < lastPermissionDate) {
                    return false
                }
            }

            return true
        }
        return false
    }

    /**
     * The first dismissal stores the current time, which starts the 14-day wait. Any dismissal
     * after a date already exists sets the opt-out flag, and from then on
     * askNotificationPermission always returns false.
     */
    fun rememberLaterOrNoLongerShowNotificationPermission()  {
        // Depending if it has asked before or not it would remember it later or
        // the user no longer wants to be prompted
        val lastDate = lastDateAskedPermissionNotification
        if(lastDate > 0){
            SDKUtils.saveBoolean(EnumSDKParameters.NOTIFICATION_ASKED_VIA_POPUP,
                true)
        } else {
            SDKUtils.saveLong(EnumSDKParameters.NOTIFICATION_DATE, Calendar.getInstance().timeInMillis)
        }
    }

    fun requestNotificationPermission() {
        // Below API 33 nothing is requested, because there is no runtime notification permission
        // to ask for.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), EnumRequestCodes.REQUEST_NOTIFICATION_PERMISSION.code)
        }
    }

    /**
     * 0 means no notification prompt dismissal has been recorded.
     */
    val lastDateAskedPermissionNotification : Long
        get() = SDKUtils.getLong(EnumSDKParameters.NOTIFICATION_DATE,0)
    /**
     * Returns true if the system would show a rationale for at least one permission in the array,
     * and false for an empty array.
     */
    private fun shoudRequestPermissionRationale(enumPermissions: Array<String>) : Boolean {
        for (p in enumPermissions) {
            if(ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                return true
            }
        }
        return false
    }

    fun checkPermission(permission : EnumPermissions) : Boolean {
        return checkPermission(activity, permission)
    }

    fun isLocationTurnedOn(context : BaseActivity) : Boolean {
        // A missing location service yields false. Only the GPS provider is checked, so
        // network-only location reports as off.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true
    }

    fun goToLocationSettings(context : FragmentActivity) {
        val callGPSSettingIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // The settings screen's result comes back to the activity's onActivityResult under
        // REQUEST_LOCATION_PERMISSION's code.
        ActivityCompat.startActivityForResult(context, callGPSSettingIntent, EnumRequestCodes.REQUEST_LOCATION_PERMISSION.code, null)
    }
}

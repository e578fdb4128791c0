/*
 * Collects device details for the device info module from Android settings, the window manager,
 * network interfaces, a GPS helper and a private shared-preferences store. Every platform read
 * goes through a weak reference to the context that ContextProvider held when this object was
 * first initialised. If that context has been collected, those reads throw or return null. Many
 * readers catch their own exceptions and fall back to null, 0 or the text "null", and checkData
 * can wrap any reader so that a throw becomes "restricted". The location getters and the two
 * setters select the "device_info_utils" store before they touch XSharedPreferences.
 */
package pt.sibs.xplatform.sdk.modules.deviceInfo.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.provider.Settings
import android.view.WindowManager
import android.view.WindowMetrics
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import pt.sibs.xplatform.framework.provider.ContextProvider
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.framework.utils.XSharedPreferences
import pt.sibs.xplatform.sdk.modules.deviceInfo.Common
import pt.sibs.xplatform.sdk.providers.location.GPsHelper

/**
 * This class is responsible for offer some global tools
 * to the Device Info module
 */
object DeviceInfoUtils {

    // ----------------------------- [ ATTRIBUTES ] --------------------------------------- //

    private val contextRef = WeakReference(ContextProvider.mContext)

    // ----------------------------- [ PUBLIC METHODS ] ----------------------------------- //

    /**
     * Responsible for check if the information in question was
     * obtained or not
     * @param executeData: function that is responsible for obtaining
     * the information, for example, device id, device manufacturer,
     * android version etc.
     * @return a string with the information in question, or
     * "restricted" if obtaining it threw an exception
     */
    fun <T> checkData(
        executeData: () -> T?
    ): String {
        // Any exception thrown by executeData is turned into "restricted", including a
        // NullPointerException from a collected context inside a reader.
        return try {
            // Both branches call toString, so a list and any other value are formatted the same
            // way, and a null result becomes the text "null".
            when (val obj = executeData()) {
                is List<*> -> {
                    obj.toString()
                }
                else -> {
                    obj.toString()
                }
            }
        } catch (ex: Exception) {
            "restricted"
        }
    }

    /**
     * Each location getter and both setters call this before they read or write
     * XSharedPreferences.
     */
    fun defineDeviceInfoSharedPreferences() {
        XSharedPreferences
            .defineSharedPreferences(
                "device_info_utils",
                Context.MODE_PRIVATE
            )
    }


    @SuppressLint("HardwareIds")
    fun getDeviceName(): String? {
        var result: String? = null
        try {
            // On API levels above S the name comes from the global device name setting. At S and
            // below it comes from the secure "bluetooth_name" setting instead.
            result = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                val name = Settings.Global.getString(
                    contextRef.get()!!.contentResolver,
                    Settings.Global.DEVICE_NAME
                )
                // A missing global setting becomes the text "null", whereas the older branch can
                // return a real null.
                name ?: "null"
            } else {
                Settings.Secure.getString(
                    contextRef.get()?.contentResolver,
                    "bluetooth_name"
                )
            }
        } catch (ex: Exception) {
            // The exception is logged without its throwable, and the result stays null.
            Logger.logd(
                "DeviceInfoUtils",
                "Exception on getDeviceName"
            )
        }
        return result
    }

    fun getLatitude(): String {
        // A fresh helper is created on every call. If it has no last known location, the value
        // stored under C011's description is returned instead.
        val helper = GPsHelper()
        helper.lastKnownLocation()
        defineDeviceInfoSharedPreferences()
        val location = helper.location
        // The chosen value is converted to text, so a latitude of 38.7 becomes "38.7".
        return (location?.latitude
            ?: XSharedPreferences.getString(Common.C011.description)).toString()
    }

    fun getLongitude(): String {
        val helper = GPsHelper()
        helper.lastKnownLocation()
        defineDeviceInfoSharedPreferences()
        val location = helper.location
        // Works like getLatitude, but the stored fallback is the one kept under C012's
        // description.
        return (location?.longitude
            ?: XSharedPreferences.getString(Common.C012.description)).toString()
    }

    fun getAltitude(): String {
        val helper = GPsHelper()
        helper.lastKnownLocation()
        defineDeviceInfoSharedPreferences()

        val location = helper.location
        // The stored fallback for altitude is kept under E002's description.
        return (location?.altitude
            ?: XSharedPreferences.getString(Common.E002.description)).toString()
    }

    fun getAccuracy(): String {
        val helper = GPsHelper()
        helper.lastKnownLocation()
        defineDeviceInfoSharedPreferences()
        val location = helper.location
        // The stored fallback for accuracy is kept under E003's description.
        return (location?.accuracy
            ?: XSharedPreferences.getString(Common.E003.description)).toString()
    }

    @SuppressLint("PrivateApi")
    fun getIPAddress(useIPv4: Boolean): String? {
        try {
            // Interfaces and their addresses are walked in enumeration order, and the first
            // non-loopback address of the requested family is returned.
            val interfaces: List<NetworkInterface> =
                Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs: List<InetAddress> = Collections.list(intf.inetAddresses)
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress && addr.hostAddress != null) {
                        val sAddr: String? = addr.hostAddress
                        // Any address text that contains a colon is treated as IPv6.
                        val isIPv4 = sAddr!!.indexOf(':') < 0
                        if (useIPv4) {
                            if (isIPv4) {
                                return sAddr
                            }
                        } else {
                            if (!isIPv4) {
                                val delim = sAddr.indexOf('%') // drop IPv6 zone index suffix
                                // For example, "fe80::1%wlan0" is cut at the percent sign and
                                // uppercased to "FE80::1".
                                return if (delim < 0) sAddr.uppercase(Locale.getDefault()) else sAddr.substring(
                                    0,
                                    delim
                                ).uppercase(
                                    Locale.getDefault()
                                )
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Logger.loge(
                tag = "DeviceInfoUtils",
                message = "Exception at getIPAddress",
                throwable = ex
            )
        }
        // Null is returned both when no address matches and when enumeration throws.
        return null
    }

    fun getScreenResolution(): String? {
        return try {
            val windowManager: WindowManager =
                contextRef.get()!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val widthHeight: String
            // From API R onward the current window bounds are used, giving text such as
            // "1080x2400". Older versions read the default display metrics instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val metrics: WindowMetrics = windowManager.getCurrentWindowMetrics()
                val bounds: Rect = metrics.getBounds()
                widthHeight = bounds.width().toString() + "x" + bounds.height()
            } else {
                val display = windowManager.defaultDisplay
                val metrics = contextRef.get()?.resources!!.displayMetrics
                // This overwrites the fields of the context resources' DisplayMetrics object with
                // the default display's values.
                display.getMetrics(metrics)
                widthHeight = metrics.widthPixels.toString() + "x" + metrics.heightPixels
            }
            widthHeight
        } catch (ex: java.lang.Exception) {
            Logger.logd(
                tag = "DeviceInfoUtils",
                message = "Error in getScreenResolution -> "
            )
            null
        }
    }

    @SuppressLint("PrivateApi")
    fun getSystemOptionsAsInt(secureFlag: String): Int {
        // Stays 0 when the setting is missing or the context is gone, because
        // Settings.System.getInt without a default throws in the missing case.
        var result = 0
        try {
            result = Settings.System.getInt(contextRef.get()!!.contentResolver, secureFlag)
        } catch (ex: Exception) {
            Logger.logd(
                tag = "DeviceInfoUtils",
                message = "Exception at getSystemOptionsAsInt($secureFlag)"
            )
        }
        return result
    }

    @SuppressLint("PrivateApi")
    fun getSystemOptionsAsFlags(secureFlag: String): String? {
        var result: String?
        try {
            result = Settings.System.getString(contextRef.get()!!.contentResolver, secureFlag)
            // A missing setting yields the text "null", while an exception yields a real null, so
            // callers can tell the two apart.
            if (result == null) result = "null"
        } catch (ex: Exception) {
            Logger.logd(
                tag = "DeviceInfoUtils",
                message = "Exception at getSystemOptionsAsFlags($secureFlag)"
            )
            result = null
        }
        return result
    }

    @SuppressLint("PrivateApi")
    fun getSecureOptionsAsFlags(secureFlag: String): String? {
        var result: String?
        try {
            // Unlike the system and global variants, a missing secure setting is returned as a
            // real null, the same as a failure.
            result = Settings.Secure.getString(contextRef.get()!!.contentResolver, secureFlag)
        } catch (ex: Exception) {
            Logger.logd(
                tag = "DeviceInfoUtils",
                message = "Exception at getSecureOptionsAsFlags($secureFlag)"
            )
            result = null
        }
        return result
    }

    @SuppressLint("PrivateApi")
    fun getGlobalOptionsAsFlags(secureFlag: String): String? {
        var result: String?
        try {
            result = Settings.Global.getString(contextRef.get()!!.contentResolver, secureFlag)
            // As with system settings, an absent global value becomes the text "null".
            if (result == null) result = "null"
        } catch (exception: Exception) {
            Logger.logd(
                tag = "DeviceInfoUtils",
                message = "Exception at getSystemOptionsAsFlags($secureFlag)"
            )
            result = null
        }
        return result
    }


    @SuppressLint("PrivateApi")
    fun globalFlagEnabled(secureFlag: String): Int? {
        var result: Int?
        try {
            // Returns null for both a missing setting and a failure, rather than 0.
            result = Settings.Global.getInt(contextRef.get()!!.contentResolver, secureFlag)
        } catch (ex: java.lang.Exception) {
            Logger.logd(
                tag = "DeviceInfoUtils",
                message = "Exception at globalFlagEnabled($secureFlag)"
            )
            result = null
        }
        return result
    }

    @SuppressLint("PrivateApi")
    fun secureFlagEnabled(secureFlag: String): Int {
        // Defaults to 0, so a missing setting or a collected context reads the same as a disabled
        // flag.
        var result = 0
        try {
            result = Settings.Secure.getInt(
                contextRef.get()!!.contentResolver,
                secureFlag
            )
        } catch (ex: java.lang.Exception) {
            Logger.logd(
                tag = "DeviceInfoUtils",
                message = "Exception at secureFlagEnabled($secureFlag)"
            )
        }
        return result
    }

    fun getSecureFlagAsBoolean(secureFlag: String): Boolean {
        // Only the value 1 counts as true, so 0, 2 and a missing setting all give false.
        return secureFlagEnabled(secureFlag) == 1
    }

    fun hasPermission(permission: String): Boolean {
        // If the context has been collected, let yields null, which never equals
        // PERMISSION_GRANTED, so the result is false.
        return contextRef.get()?.let {
            ContextCompat.checkSelfPermission(
                it, permission
            )
        } == PackageManager.PERMISSION_GRANTED
    }

    fun setSDKVersion(sdkVersion: String) {
        defineDeviceInfoSharedPreferences()
        // The SDK version is kept under C015's description key in the "device_info_utils" store.
        XSharedPreferences.put(Common.C015.description, sdkVersion)
    }

    fun setAppVersion(appVersion: String) {
        defineDeviceInfoSharedPreferences()
        // The app version is kept under E001's description key.
        XSharedPreferences.put(Common.E001.description, appVersion)
    }
}

/*
 * Builds a flat string map of device, OS, app and SDK details for one DeviceInfoType. load first
 * primes DeviceInfoUtils with the preferences store and the app and SDK versions. It then passes
 * each private put function as a lambda to DeviceInfoHelper.checkInfoIsActive, together with
 * type.bitMap, and that call decides whether the key is written. Each put writes one key taken
 * from a Common constant's description, with failed reads written as "nullOrBlank" and missing
 * Android permissions as "notPermitted". A final pass turns empty and "null" values into
 * "nullOrBlank".
 */
package pt.sibs.xplatform.sdk.modules.deviceInfo

import android.Manifest
import android.content.Context
import android.os.Build
import java.lang.ref.WeakReference
import java.util.Locale
import pt.sibs.xplatform.framework.provider.ContextProvider
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.framework.utils.XSharedPreferences
import pt.sibs.xplatform.sdk.modules.deviceInfo.helpers.DeviceInfoUtils

internal object CommonDS {

    /**
     * Maps Build.VERSION.SDK_INT to a codename for API 18 to 33 only. Any other level looks up
     * null, which putOsVersionInfo then prints as the text null.
     */
    internal val sdkIntVersionName: HashMap<Int, String> = hashMapOf(
        18 to "JELLY_BEAN_MR2",
        19 to "KITKAT",
        20 to "KITKAT_WATCH",
        21 to "LOLLIPOP",
        22 to "LOLLIPOP_MR1",
        23 to "M",
        24 to "N",
        25 to "N_MR1",
        26 to "O",
        27 to "O_MR1",
        28 to "P",
        29 to "Q",
        30 to "R",
        31 to "S",
        32 to "S_V2",
        33 to "TIRAMISU",
    )

    private fun putPlatform(deviceInfoMap: MutableMap<String, String>) {
        deviceInfoMap[Common.C001.description] = "Android"
    }

    private fun putDeviceModel(deviceInfoMap: MutableMap<String, String>) {
        // Manufacturer and model are joined by a double pipe, so manufacturer X with model Y
        // yields "X||Y".
        deviceInfoMap[Common.C002.description] = "${Build.MANUFACTURER}||${Build.MODEL}"
    }

    private fun putSdkVersion(sdkData: MutableMap<String, String>, sdkVersion: String) {
        // A value already stored in XSharedPreferences under this same key wins over the
        // sdkVersion argument, which is used only when that lookup gives null.
        sdkData[Common.C015.description] =
            XSharedPreferences.getString(Common.C015.description) ?: sdkVersion
    }

    private fun putUnsetInfo(deviceInfoMap: MutableMap<String, String>) {
        // The empty string written here is rewritten to "nullOrBlank" by the final pass in load,
        // so this key, when present, always ends up as "nullOrBlank".
        deviceInfoMap[Common.C018.description] = ""
    }

    private fun putScreenResolution(deviceInfoMap: MutableMap<String, String>) {
        // A null result and any thrown Exception both fall back to "nullOrBlank".
        deviceInfoMap[Common.C008.description] = try {
            DeviceInfoUtils.getScreenResolution() ?: "nullOrBlank"
        } catch (err: Exception) {
            "nullOrBlank"
        }
    }

    private fun putDeviceName(deviceInfoMap: MutableMap<String, String>) {
        // Writes "notPermitted" only when both Bluetooth permissions are missing; holding either
        // one is enough to attempt the read.
        if (!DeviceInfoUtils.hasPermission(Manifest.permission.BLUETOOTH) &&
            !DeviceInfoUtils.hasPermission(Manifest.permission.BLUETOOTH_ADMIN)
        ) {
            deviceInfoMap[Common.C009.description] = "notPermitted"
        } else {
            deviceInfoMap[Common.C009.description] = try {
                DeviceInfoUtils.getDeviceName() ?: "nullOrBlank"
            } catch (err: Exception) {
                "nullOrBlank"
            }
        }
    }

    private fun putIpAddress(deviceInfoMap: MutableMap<String, String>) {
        // Same rule as putDeviceName: either INTERNET or ACCESS_NETWORK_STATE lets the lookup run,
        // and only the absence of both writes "notPermitted".
        if (!DeviceInfoUtils.hasPermission(Manifest.permission.INTERNET) &&
            !DeviceInfoUtils.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)
        ) {
            deviceInfoMap[Common.C010.description] = "notPermitted"
        } else {
            deviceInfoMap[Common.C010.description] = try {
                DeviceInfoUtils.getIPAddress(false) ?: "nullOrBlank"
            } catch (err: Exception) {
                "nullOrBlank"
            }
        }
    }

    private fun putLatitudeDenied(deviceInfoMap: MutableMap<String, String>) {
        // load uses this instead of putLatitude when neither location permission is held; the
        // three functions below play the same role for the other location keys.
        deviceInfoMap[Common.C011.description] = "notPermitted"
    }

    private fun putLongitudeDenied(deviceInfoMap: MutableMap<String, String>) {
        deviceInfoMap[Common.C012.description] = "notPermitted"
    }

    private fun putAltitudeDenied(deviceInfoMap: MutableMap<String, String>) {
        deviceInfoMap[Common.E002.description] = "notPermitted"
    }

    private fun putAccuracyDenied(deviceInfoMap: MutableMap<String, String>) {
        deviceInfoMap[Common.E003.description] = "notPermitted"
    }

    private fun putOsVersionInfo(deviceInfoMap: MutableMap<String, String>) {
        // For example, SDK_INT 33 with RELEASE "13" gives "Android TIRAMISU 13 API 33". An
        // unmapped level such as 34 with RELEASE "14" gives "Android null 14 API 34", which the
        // final "null" check in load keeps because it compares the whole value.
        val osVersionName = sdkIntVersionName[Build.VERSION.SDK_INT]
        deviceInfoMap[Common.C003.description] =
            "Android $osVersionName ${Build.VERSION.RELEASE} API ${Build.VERSION.SDK_INT}"
    }

    private fun putAppVersion(appData: MutableMap<String, String>, appVersion: String) {
        appData[Common.E001.description] = appVersion
    }

    private fun putSdkId(sdkData: MutableMap<String, String>, sdkId: String) {
        sdkData[Common.C014.description] = sdkId
    }

    private fun putDateTime(sdkData: MutableMap<String, String>) {
        // Only exceptions are caught here; the formatted string from DeviceInfoHelper is stored as
        // returned.
        sdkData[Common.C017.description] = try {
            DeviceInfoHelper.getDateTimeFormatted()
        } catch (err: Exception) {
            "nullOrBlank"
        }
    }

    private fun putLatitude(deviceInfoMap: MutableMap<String, String>) {
        // Unlike the screen and name readers, this has no null fallback; only a thrown Exception
        // becomes "nullOrBlank", and the same holds for longitude, altitude and accuracy below.
        deviceInfoMap[Common.C011.description] = try {
            DeviceInfoUtils.getLatitude()
        } catch (err: Exception) {
            "nullOrBlank"
        }
    }

    private fun putLongitude(deviceInfoMap: MutableMap<String, String>) {
        deviceInfoMap[Common.C012.description] = try {
            DeviceInfoUtils.getLongitude()
        } catch (err: Exception) {
            "nullOrBlank"
        }
    }

    private fun putAltitude(deviceInfoMap: MutableMap<String, String>) {
        deviceInfoMap[Common.E002.description] = try {
            DeviceInfoUtils.getAltitude()
        } catch (err: Exception) {
            "nullOrBlank"
        }
    }

    private fun putAccuracy(deviceInfoMap: MutableMap<String, String>) {
        deviceInfoMap[Common.E003.description] = try {
            DeviceInfoUtils.getAccuracy()
        } catch (err: Exception) {
            "nullOrBlank"
        }
    }

    private fun putOsRelease(deviceInfoMap: MutableMap<String, String>) {
        deviceInfoMap[Common.C004.description] = Build.VERSION.RELEASE
    }

    private fun putLocale(deviceInfoMap: MutableMap<String, String>) {
        // Language and country codes are joined by a hyphen, so "pt" and "PT" give "pt-PT". An
        // empty country still leaves "pt-", which is not empty, so the final pass keeps it.
        deviceInfoMap[Common.C005.description] =
            "${Locale.getDefault().language}-${Locale.getDefault().country}"
    }

    private fun putTimezoneOffset(deviceInfoMap: MutableMap<String, String>) {
        deviceInfoMap[Common.C006.description] = DeviceInfoHelper.getOffsetInMinutes()
    }

    private fun putPackageName(deviceInfoMap: MutableMap<String, String>) {
        // The non-null assertion throws if the weak reference has been cleared or held null from
        // the start, and nothing in this function catches it.
        deviceInfoMap[Common.C013.description] = contextRef.get()!!.packageName
    }

    private fun putUnsetValue(deviceInfoMap: MutableMap<String, String>) {
        // Like putUnsetInfo, this empty value becomes "nullOrBlank" in the final pass.
        deviceInfoMap[Common.C016.description] = ""
    }

    fun load(
        sdkId: String,
        appVersion: String,
        sdkVersion: String,
        type: DeviceInfoType
    ): Map<String, String> {
        Logger.logi("CommonDS", "loading...")
        // mutableMapOf gives a LinkedHashMap, so the returned map keeps the order in which the
        // puts below ran.
        val deviceInfoMap = mutableMapOf<String, String>()

        // These three setup calls run once per load, before every put below.
        DeviceInfoUtils.defineDeviceInfoSharedPreferences()
        DeviceInfoUtils.setAppVersion(appVersion)
        DeviceInfoUtils.setSDKVersion(sdkVersion)

        Logger.logi("CommonDS", "Mapping...")

        DeviceInfoHelper.checkInfoIsActive(Common.C001, DeviceData.D001, type.bitMap) {
            putPlatform(deviceInfoMap)
        }
        DeviceInfoHelper.checkInfoIsActive(Common.C002, DeviceData.D002, type.bitMap) {
            putDeviceModel(deviceInfoMap)
        }
        DeviceInfoHelper.checkInfoIsActive(Common.C003, DeviceData.D003, type.bitMap) {
            putOsVersionInfo(deviceInfoMap)
        }
        // Calls that name bitMap omit the DeviceData argument, leaving that parameter at its
        // default in DeviceInfoHelper.checkInfoIsActive.
        DeviceInfoHelper.checkInfoIsActive(Common.C004, bitMap = type.bitMap) {
            putOsRelease(deviceInfoMap)
        }
        DeviceInfoHelper.checkInfoIsActive(Common.C005, DeviceData.D005, type.bitMap) {
            putLocale(deviceInfoMap)
        }
        DeviceInfoHelper.checkInfoIsActive(Common.C006, DeviceData.D006, type.bitMap) {
            putTimezoneOffset(deviceInfoMap)
        }
        DeviceInfoHelper.checkInfoIsActive(Common.C013, DeviceData.D013, type.bitMap) {
            putPackageName(deviceInfoMap)
        }
        DeviceInfoHelper.checkInfoIsActive(Common.C014, bitMap = type.bitMap) {
            // The sdkData and appData parameters of these put functions all receive this same
            // deviceInfoMap.
            putSdkId(deviceInfoMap, sdkId)
        }
        DeviceInfoHelper.checkInfoIsActive(Common.C015, DeviceData.D015, type.bitMap) {
            putSdkVersion(deviceInfoMap, sdkVersion)
        }
        DeviceInfoHelper.checkInfoIsActive(Common.C016, DeviceData.D016, type.bitMap) {
            putUnsetValue(deviceInfoMap)
        }
        DeviceInfoHelper.checkInfoIsActive(Common.C017, DeviceData.D034, type.bitMap) {
            putDateTime(deviceInfoMap)
        }
        DeviceInfoHelper.checkInfoIsActive(Common.C018, bitMap = type.bitMap) {
            putUnsetInfo(deviceInfoMap)
        }
        DeviceInfoHelper.checkInfoIsActive(Common.E001, bitMap = type.bitMap) {
            putAppVersion(deviceInfoMap, appVersion)
        }
        DeviceInfoHelper.checkInfoIsActive(Common.C008, DeviceData.D017, type.bitMap) {
            putScreenResolution(deviceInfoMap)
        }
        DeviceInfoHelper.checkInfoIsActive(Common.C009, bitMap = type.bitMap) {
            putDeviceName(deviceInfoMap)
        }
        DeviceInfoHelper.checkInfoIsActive(Common.C010, DeviceData.D029, type.bitMap) {
            putIpAddress(deviceInfoMap)
        }
        // Location values are read when at least one of fine or coarse location permission is
        // held. Otherwise, each of the four location keys whose check passes gets "notPermitted"
        // with no reading.
        if (!DeviceInfoUtils.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) &&
            !DeviceInfoUtils.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            DeviceInfoHelper.checkInfoIsActive(Common.C011, bitMap = type.bitMap) {
                putLatitudeDenied(deviceInfoMap)
            }
            DeviceInfoHelper.checkInfoIsActive(Common.C012, bitMap = type.bitMap) {
                putLongitudeDenied(deviceInfoMap)
            }
            DeviceInfoHelper.checkInfoIsActive(Common.E002, bitMap = type.bitMap) {
                putAltitudeDenied(deviceInfoMap)
            }
            DeviceInfoHelper.checkInfoIsActive(Common.E003, bitMap = type.bitMap) {
                putAccuracyDenied(deviceInfoMap)
            }
        } else {
            DeviceInfoHelper.checkInfoIsActive(Common.C011, bitMap = type.bitMap) {
                putLatitude(deviceInfoMap)
            }
            DeviceInfoHelper.checkInfoIsActive(Common.C012, bitMap = type.bitMap) {
                putLongitude(deviceInfoMap)
            }
            DeviceInfoHelper.checkInfoIsActive(Common.E002, bitMap = type.bitMap) {
                putAltitude(deviceInfoMap)
            }
            DeviceInfoHelper.checkInfoIsActive(Common.E003, bitMap = type.bitMap) {
                putAccuracy(deviceInfoMap)
            }
        }

        // Empty values and the literal "null" are normalised to "nullOrBlank"
        deviceInfoMap.entries.forEach { (key, value) ->
            if (value?.isEmpty() == true || value == "null")
                // Replacing the value of a key already present is not a structural change to the
                // LinkedHashMap, so doing it while iterating its entries does not throw
                // ConcurrentModificationException.
                deviceInfoMap[key] = "nullOrBlank"
        }

        // A key appears only if its put function ran; nothing else adds default entries.
        return deviceInfoMap
    }

    @Suppress("unused")
    fun requestWhenInUseAuthorization(callback: LocationPermissionCallback) {
        Logger.logd("CommonDS", "requestWhenInUseAuthorization :: Location permission not verified.")
        callback.onAuthorized()
    }

    /**
     * Captures ContextProvider.mContext once, when the object is first initialised, so a context
     * set on ContextProvider later is not seen here; the WeakReference does not keep the context
     * from being collected.
     */
    private val contextRef: WeakReference<Context> = WeakReference(ContextProvider.mContext)
}

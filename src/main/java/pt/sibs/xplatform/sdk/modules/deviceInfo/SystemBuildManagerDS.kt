/*
 * Builds a string map of Android build properties and system settings for one DeviceInfoType, with
 * each entry keyed by an item's description. The only public entry point is load. After checking
 * the context reference, it passes each item and type.bitMap to
 * DeviceInfoHelper.checkInfoIsActive, with a lambda that calls one private MutableMap extension to
 * write that item's entry. Build fields are read directly, most settings go through
 * DeviceInfoUtils helpers, and a few entries query system services taken from the context once per
 * call. A final pass turns empty or "null" values into "nullOrBlank" before the map is copied and
 * returned.
 */
package pt.sibs.xplatform.sdk.modules.deviceInfo

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.util.Arrays

import pt.sibs.xplatform.framework.provider.ContextProvider
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.deviceInfo.helpers.DeviceInfoUtils

import codec.CharAlphabet
import codec.ClassNameSeed
import codec.CodePointReader
import codec.FallbackSeed
import codec.SeedSource
import codec.StringDecoder

/**
 * Stateless collector apart from contextRef; every load call builds its own map, so calls do not
 * share results.
 */
object SystemBuildManagerDS {
    /**
     * Exposed to Java as a plain static field; the reference is taken from
     * ContextProvider.mContext once, when the object is first initialised, so a context set later
     * is not seen here.
     */
    @JvmField
    val contextRef: WeakReference<Context> = WeakReference(ContextProvider.mContext)

    /**
     * Each put extension writes exactly one key, so calling it twice only overwrites the same
     * entry.
     */
    private fun MutableMap<String, String>.putBoard() {
        this[AndroidSpecific.A042.description] =
            Build.BOARD
    }

    private fun MutableMap<String, String>.putBootloader() {
        this[AndroidSpecific.A043.description] =
            Build.BOOTLOADER
    }

    private fun MutableMap<String, String>.putBrand() {
        this[AndroidSpecific.A044.description] =
            Build.BRAND
    }

    private fun MutableMap<String, String>.putDevice() {
        this[AndroidSpecific.A045.description] =
            Build.DEVICE
    }

    private fun MutableMap<String, String>.putDisplay() {
        this[AndroidSpecific.A046.description] =
            Build.DISPLAY
    }

    private fun MutableMap<String, String>.putFingerprint() {
        this[AndroidSpecific.A047.description] =
            Build.FINGERPRINT
    }

    private fun MutableMap<String, String>.putHardware() {
        this[AndroidSpecific.A048.description] =
            Build.HARDWARE
    }

    private fun MutableMap<String, String>.putId() {
        this[AndroidSpecific.A049.description] =
            Build.ID
    }

    private fun MutableMap<String, String>.putManufacturer() {
        this[AndroidSpecific.A050.description] =
            Build.MANUFACTURER
    }

    private fun MutableMap<String, String>.putProduct() {
        this[AndroidSpecific.A051.description] =
            Build.PRODUCT
    }

    /**
     * getRadioVersion is read at call time rather than being a constant field like the other Build
     * values, so it can differ between loads.
     */
    private fun MutableMap<String, String>.putRadioVersion() {
        this[AndroidSpecific.A052.description] =
            Build.getRadioVersion()
    }

    /**
     * Build.getSerial throws a SecurityException when the caller lacks the required phone-state
     * access. Catching it here keeps load running and stores the same "nullOrBlank" marker the
     * final pass uses.
     */
    private fun MutableMap<String, String>.putSerial() {
        this[AndroidSpecific.A053.description] =
            try {
                Build.getSerial()
            } catch (e: Exception) {
                "nullOrBlank"
            }
    }

    /**
     * Arrays.toString renders the ABI list as "[a, b]", and an empty array as "[]", which the
     * final pass does not treat as blank.
     */
    private fun MutableMap<String, String>.put32BitAbis() {
        this[AndroidSpecific.A054.description] =
            Arrays.toString(Build.SUPPORTED_32_BIT_ABIS)
    }

    private fun MutableMap<String, String>.put64BitAbis() {
        this[AndroidSpecific.A055.description] =
            Arrays.toString(Build.SUPPORTED_64_BIT_ABIS)
    }

    private fun MutableMap<String, String>.putTags() {
        this[AndroidSpecific.A056.description] =
            Build.TAGS
    }

    /**
     * Build.TIME is a Long of milliseconds since the epoch and is stored as its decimal text.
     */
    private fun MutableMap<String, String>.putTime() {
        this[AndroidSpecific.A057.description] =
            Build.TIME.toString()
    }

    private fun MutableMap<String, String>.putType() {
        this[AndroidSpecific.A058.description] =
            Build.TYPE
    }

    private fun MutableMap<String, String>.putUser() {
        this[AndroidSpecific.A059.description] =
            Build.USER
    }

    private fun MutableMap<String, String>.putCodename() {
        this[AndroidSpecific.A060.description] =
            Build.VERSION.CODENAME
    }

    private fun MutableMap<String, String>.putIncremental() {
        this[AndroidSpecific.A061.description] =
            Build.VERSION.INCREMENTAL
    }

    /**
     * PREVIEW_SDK_INT is 0 on release builds, so "0" is a normal value here.
     */
    private fun MutableMap<String, String>.putPreviewSdkInt() {
        this[AndroidSpecific.A062.description] =
            Build.VERSION.PREVIEW_SDK_INT.toString()
    }

    private fun MutableMap<String, String>.putSdkInt() {
        this[AndroidSpecific.A063.description] =
            Build.VERSION.SDK_INT.toString()
    }

    private fun MutableMap<String, String>.putSecurityPatch() {
        this[AndroidSpecific.A064.description] =
            Build.VERSION.SECURITY_PATCH
    }

    /**
     * Boolean-style secure flags go through getSecureFlagAsBoolean, and the result is turned into
     * text with toString.
     */
    private fun MutableMap<String, String>.putAccessibilityDisplayInversionEnabled() {
        this[AndroidSpecific.A065.description] =
            DeviceInfoUtils.getSecureFlagAsBoolean("accessibility_display_inversion_enabled").toString()
    }

    private fun MutableMap<String, String>.putAccessibilityEnabled() {
        this[AndroidSpecific.A066.description] =
            DeviceInfoUtils.getSecureFlagAsBoolean("accessibility_enabled").toString()
    }

    /**
     * Fixed placeholder value; no device data is read for this item.
     */
    private fun MutableMap<String, String>.putUnsupported067() {
        this[AndroidSpecific.A067.description] =
            "notSupported"
    }


    /**
     * Free-form secure settings are read with getSecureOptionsAsFlags and stored as their toString
     * form.
     */
    private fun MutableMap<String, String>.putAllowedGeolocationOrigins() {
        this[AndroidSpecific.A068.description] =
            DeviceInfoUtils.getSecureOptionsAsFlags("allowed_geolocation_origins").toString()
    }

    private fun MutableMap<String, String>.putAndroidId() {
        this[AndroidSpecific.A069.description] =
            DeviceInfoUtils.getSecureOptionsAsFlags("android_id").toString()
    }

    /**
     * Writes the same android_id setting as putAndroidId, but under the Common.E004 key, so both
     * entries can appear in one map.
     */
    private fun MutableMap<String, String>.putCommonAndroidId() {
        this[Common.E004.description] =
            DeviceInfoUtils.getSecureOptionsAsFlags("android_id").toString()
    }

    /**
     * TelephonyManager.isDataRoamingEnabled only exists from API 29 (Q), so older devices get the
     * "notSupported" literal instead of a query.
     */
    private fun MutableMap<String, String>.putDataRoamingEnabled(telephoneManager: TelephonyManager) {
        this[AndroidSpecific.A070.description] =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                DeviceInfoUtils.checkData {
                    queryDataRoamingEnabled(
                        telephoneManager
                    )
                }.toString()
            } else {
                "notSupported"
            }
    }

    /**
     * isDataRoamingEnabled can throw SecurityException when phone-state permission is missing; the
     * exception surfaces inside the checkData call that wraps this method.
     */
    private fun queryDataRoamingEnabled(queryTelManager: TelephonyManager): String {
        return queryTelManager.isDataRoamingEnabled.toString()
    }

    private fun MutableMap<String, String>.putDefaultInputMethod() {
        this[AndroidSpecific.A071.description] =
            DeviceInfoUtils.getSecureOptionsAsFlags("default_input_method").toString()
    }

    private fun MutableMap<String, String>.putDeviceProvisioned() {
        this[AndroidSpecific.A072.description] =
            DeviceInfoUtils.getSecureFlagAsBoolean("device_provisioned").toString()
    }

    /**
     * Unlike the boolean readers above, this entry and the TTS entries use secureFlagEnabled.
     */
    private fun MutableMap<String, String>.putEnabledAccessibilityServices() {
        this[AndroidSpecific.A073.description] =
            DeviceInfoUtils.secureFlagEnabled("enabled_accessibility_services").toString()
    }

    private fun MutableMap<String, String>.putEnabledInputMethods() {
        this[AndroidSpecific.A074.description] =
            DeviceInfoUtils.getSecureOptionsAsFlags("enabled_input_methods").toString()
    }

    private fun MutableMap<String, String>.putInputMethodSelectorVisibility() {
        this[AndroidSpecific.A075.description] =
            DeviceInfoUtils.secureFlagEnabled("input_method_selector_visibility").toString()
    }

    // The permission, the reflected class and method and the fallback value are stored encoded
    // and decoded at runtime.
    private fun MutableMap<String, String>.putPackageFlag(queryPackageManager: PackageManager?) {
        val description = AndroidSpecific.A076.description
        // Both values are derived from SeedSource.value() with different xor constants and
        // narrowed to Short, so they change whenever SeedSource changes.
        val permissionShift = (SeedSource.value() xor -24515).toShort()
        val permissionOffset = (SeedSource.value() xor -14448).toShort()
        // Sized by the UTF-16 length of the encoded text, which is never smaller than its code
        // point count. Each decoded code point therefore fits, and permissionLength ends as the
        // number actually written.
        val permissionChars = IntArray("".length)
        val permissionReader = CodePointReader("")
        var permissionLength = 0
        // Per code point, the value in its own alphabet is shifted down by permissionShift plus
        // its position and up by permissionOffset. Position 0 therefore uses permissionShift,
        // position 1 uses permissionShift + 1, and so on.
        while (permissionReader.hasNext()) {
            val codePoint = permissionReader.next()
            val alphabet = CharAlphabet.of(codePoint)
            permissionChars[permissionLength] = alphabet.fromValue(
                alphabet.toValue(codePoint) - (permissionShift + permissionLength) + permissionOffset
            )
            permissionLength++
        }
        // The permission string is rebuilt from code points, not chars, so characters outside the
        // basic plane come out whole.
        this[description] =
            if (DeviceInfoUtils.hasPermission(String(permissionChars, 0, permissionLength))) {
                // When packageManager is null, let is skipped and null.toString() stores "null",
                // which the final pass later replaces with "nullOrBlank".
                queryPackageManager?.let { packageManager ->
                    val ownerClass = Class.forName(
                        StringDecoder.decode("", (ClassNameSeed.value() xor 21334).toShort())
                    )
                    // The method name uses a different rule from the permission: each value has
                    // (methodKey xor position) subtracted. At position 0 that is methodKey itself,
                    // and at position 1 it is methodKey with its lowest bit flipped.
                    val methodKey = (SeedSource.value() xor -28339).toShort()
                    val methodChars = IntArray("".length)
                    val methodReader = CodePointReader("")
                    var methodLength = 0
                    while (methodReader.hasNext()) {
                        val codePoint = methodReader.next()
                        val alphabet = CharAlphabet.of(codePoint)
                        methodChars[methodLength] =
                            alphabet.fromValue(alphabet.toValue(codePoint) - (methodKey.toInt() xor methodLength))
                        methodLength++
                    }
                    // getMethod with no parameter types finds only a public, no-argument method,
                    // declared on the class or inherited.
                    val method = ownerClass.getMethod(String(methodChars, 0, methodLength))
                    val result = try {
                        // The accessibility flag is set before the call, and the call runs on the
                        // packageManager instance held by the context.
                        method.isAccessible = true
                        method.invoke(packageManager)
                    } catch (e: InvocationTargetException) {
                        // Rethrows the exception raised inside the invoked method rather than the
                        // reflection wrapper, so callers of load see the underlying error type.
                        throw e.cause!!
                    }
                    // The cast throws if the method returns anything other than a Boolean;
                    // otherwise the outer toString produces "true" or "false".
                    result as Boolean
                }.toString()
            } else {
                // Without the permission, a third encoded literal is stored instead of querying
                // the package manager.
                val fallbackKey = (FallbackSeed.value() xor -8035).toShort()
                val fallbackStep = (FallbackSeed.value() xor -31302).toShort()
                val fallbackChars = IntArray("".length)
                val fallbackReader = CodePointReader("")
                var fallbackLength = 0
                while (fallbackReader.hasNext()) {
                    val codePoint = fallbackReader.next()
                    val alphabet = CharAlphabet.of(codePoint)
                    val value = alphabet.toValue(codePoint)
                    // At each position, (position * fallbackStep) xor fallbackKey is added to the
                    // value. At position 0 that term is just fallbackKey.
                    fallbackChars[fallbackLength] =
                        alphabet.fromValue(((fallbackLength * fallbackStep) xor fallbackKey.toInt()) + value)
                    fallbackLength++
                }
                String(fallbackChars, 0, fallbackLength)
            }
    }

    /**
     * isLocationEnabled is only called from API 29 upward. Earlier releases fall back to the
     * secure "location_mode" setting, so the stored text takes a different form depending on the
     * OS version.
     */
    private fun MutableMap<String, String>.putLocationEnabled(queryLocationManager: LocationManager) {
        this[AndroidSpecific.A077.description] =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                DeviceInfoUtils.checkData {
                    queryLocationEnabled(
                        queryLocationManager
                    )
                }.toString()
            } else {
                DeviceInfoUtils.getSecureOptionsAsFlags("location_mode").toString()
            }
    }

    /**
     * Returns "true" or "false" for the LocationManager's overall location switch.
     */
    private fun queryLocationEnabled(queryLocationManager: LocationManager): String {
        return queryLocationManager.isLocationEnabled.toString()
    }

    private fun MutableMap<String, String>.putSkipFirstUseHints() {
        this[AndroidSpecific.A078.description] =
            DeviceInfoUtils.getSecureFlagAsBoolean("skip_first_use_hints").toString()
    }

    /**
     * Fixed placeholder, like the other "notSupported" entries.
     */
    private fun MutableMap<String, String>.putUnsupported079() {
        this[AndroidSpecific.A079.description] =
            "notSupported"
    }

    private fun MutableMap<String, String>.putTtsDefaultPitch() {
        this[AndroidSpecific.A080.description] =
            DeviceInfoUtils.secureFlagEnabled("tts_default_pitch").toString()
    }

    private fun MutableMap<String, String>.putTtsDefaultRate() {
        this[AndroidSpecific.A081.description] =
            DeviceInfoUtils.secureFlagEnabled("tts_default_rate").toString()
    }

    private fun MutableMap<String, String>.putTtsDefaultSynth() {
        this[AndroidSpecific.A082.description] =
            DeviceInfoUtils.secureFlagEnabled("tts_default_synth").toString()
    }

    private fun MutableMap<String, String>.putTtsEnabledPlugins() {
        this[AndroidSpecific.A083.description] =
            DeviceInfoUtils.secureFlagEnabled("tts_enabled_plugins").toString()
    }

    private fun MutableMap<String, String>.putAdbEnabled() {
        this[AndroidSpecific.A084.description] =
            DeviceInfoUtils.getSecureFlagAsBoolean("adb_enabled").toString()
    }

    /**
     * Global settings use the getGlobal* helpers instead of the secure ones. Both variants appear
     * in this object, so moving a key between them changes where it is read from.
     */
    private fun MutableMap<String, String>.putAirplaneModeRadios() {
        this[AndroidSpecific.A085.description] =
            DeviceInfoUtils.getGlobalOptionsAsFlags("airplane_mode_radios").toString()
    }

    private fun MutableMap<String, String>.putAlwaysFinishActivities() {
        this[AndroidSpecific.A086.description] =
            DeviceInfoUtils.getSecureFlagAsBoolean("always_finish_activities").toString()
    }

    /**
     * Uses globalFlagEnabled, unlike the boolean-valued readers around it.
     */
    private fun MutableMap<String, String>.putAnimatorDurationScale() {
        this[AndroidSpecific.A087.description] =
            DeviceInfoUtils.globalFlagEnabled("animator_duration_scale").toString()
    }

    private fun MutableMap<String, String>.putAutoTime() {
        this[AndroidSpecific.A088.description] =
            DeviceInfoUtils.getSecureFlagAsBoolean("auto_time").toString()
    }

    private fun MutableMap<String, String>.putAutoTimeZone() {
        this[AndroidSpecific.A089.description] =
            DeviceInfoUtils.getSecureFlagAsBoolean("auto_time_zone").toString()
    }

    private fun MutableMap<String, String>.putDevelopmentSettingsEnabled() {
        this[AndroidSpecific.A090.description] =
            DeviceInfoUtils.getSecureFlagAsBoolean("development_settings_enabled").toString()
    }

    private fun MutableMap<String, String>.putHttpProxy() {
        this[AndroidSpecific.A091.description] =
            DeviceInfoUtils.getGlobalOptionsAsFlags("http_proxy").toString()
    }

    private fun MutableMap<String, String>.putNetworkPreference() {
        this[AndroidSpecific.A092.description] =
            DeviceInfoUtils.getGlobalOptionsAsFlags("network_preference").toString()
    }

    private fun MutableMap<String, String>.putStayOnWhilePluggedIn() {
        this[AndroidSpecific.A093.description] =
            DeviceInfoUtils.getGlobalOptionsAsFlags("stay_on_while_plugged_in").toString()
    }

    /**
     * The resolver may be null when the context had none; it is passed through unchanged and only
     * used inside checkData.
     */
    private fun MutableMap<String, String>.putTransitionAnimationScale(queryContentResolver: ContentResolver?) {
        this[AndroidSpecific.A094.description] =
            DeviceInfoUtils.checkData { queryTransitionAnimationScale(queryContentResolver) }
                .toString()
    }

    private fun queryTransitionAnimationScale(queryContentResolver: ContentResolver?): String {
        // The two-argument getFloat has no default and throws Settings.SettingNotFoundException
        // when the setting is absent; that exception surfaces inside the enclosing checkData call.
        return Settings.Global.getFloat(queryContentResolver, "transition_animation_scale")
            .toString()
    }

    private fun MutableMap<String, String>.putUsbMassStorageEnabled() {
        this[AndroidSpecific.A095.description] =
            DeviceInfoUtils.getSecureFlagAsBoolean("usb_mass_storage_enabled").toString()
    }

    private fun MutableMap<String, String>.putUseGoogleMail() {
        this[AndroidSpecific.A096.description] =
            DeviceInfoUtils.getGlobalOptionsAsFlags("use_google_mail").toString()
    }

    private fun MutableMap<String, String>.putWaitForDebugger() {
        this[AndroidSpecific.A097.description] =
            DeviceInfoUtils.getSecureFlagAsBoolean("wait_for_debugger").toString()
    }

    /**
     * Last placeholder entry; like the others it ignores the device state.
     */
    private fun MutableMap<String, String>.putUnsupported098() {
        this[AndroidSpecific.A098.description] =
            "notSupported"
    }

    /**
     * Returns an empty map when the context has been cleared. Otherwise the result holds only the
     * entries that checkInfoIsActive let through for type.bitMap, each with a non-blank value.
     */
    fun load(type: DeviceInfoType): Map<String, String> {
        Logger.logw("SystemBuildManagerDS", "Loading...")
        val infoMap = mutableMapOf<String, String>()
        // A cleared weak reference stops collection before any item is checked, so no partial data
        // is returned in this case.
        if (contextRef.get() == null) {
            Logger.loge("SystemBuildManagerDS", "Context is null..")
            return mutableMapOf()
        }
        // apply gives the block DeviceInfoHelper as receiver, so checkInfoIsActive resolves to its
        // member. Each call gets an item, the type's bitMap and a lambda that writes that item.
        DeviceInfoHelper.apply {
            checkInfoIsActive(
                AndroidSpecific.A042,
                type.bitMap
            ) { infoMap.putBoard() }
            checkInfoIsActive(
                AndroidSpecific.A043,
                type.bitMap
            ) { infoMap.putBootloader() }
            checkInfoIsActive(
                AndroidSpecific.A044,
                type.bitMap
            ) { infoMap.putBrand() }
            checkInfoIsActive(
                AndroidSpecific.A045,
                type.bitMap
            ) { infoMap.putDevice() }
            checkInfoIsActive(
                AndroidSpecific.A046,
                type.bitMap
            ) { infoMap.putDisplay() }
            checkInfoIsActive(
                AndroidSpecific.A047,
                type.bitMap
            ) { infoMap.putFingerprint() }
            checkInfoIsActive(
                AndroidSpecific.A048,
                type.bitMap
            ) { infoMap.putHardware() }
            checkInfoIsActive(
                AndroidSpecific.A049,
                type.bitMap
            ) { infoMap.putId() }
            checkInfoIsActive(
                AndroidSpecific.A050,
                type.bitMap
            ) { infoMap.putManufacturer() }
            checkInfoIsActive(
                AndroidSpecific.A051,
                type.bitMap
            ) { infoMap.putProduct() }
            checkInfoIsActive(
                AndroidSpecific.A052,
                type.bitMap
            ) { infoMap.putRadioVersion() }
            checkInfoIsActive(
                AndroidSpecific.A053,
                type.bitMap
            ) { infoMap.putSerial() }
            checkInfoIsActive(
                AndroidSpecific.A054,
                type.bitMap
            ) { infoMap.put32BitAbis() }
            checkInfoIsActive(
                AndroidSpecific.A055,
                type.bitMap
            ) { infoMap.put64BitAbis() }
            checkInfoIsActive(
                AndroidSpecific.A056,
                type.bitMap
            ) { infoMap.putTags() }
            checkInfoIsActive(
                AndroidSpecific.A057,
                type.bitMap
            ) { infoMap.putTime() }
            checkInfoIsActive(
                AndroidSpecific.A058,
                type.bitMap
            ) { infoMap.putType() }
            checkInfoIsActive(
                AndroidSpecific.A059,
                type.bitMap
            ) { infoMap.putUser() }
            checkInfoIsActive(
                AndroidSpecific.A060,
                type.bitMap
            ) { infoMap.putCodename() }
            checkInfoIsActive(
                AndroidSpecific.A061,
                type.bitMap
            ) { infoMap.putIncremental() }
            checkInfoIsActive(
                AndroidSpecific.A062,
                type.bitMap
            ) { infoMap.putPreviewSdkInt() }
            checkInfoIsActive(
                AndroidSpecific.A063,
                type.bitMap
            ) { infoMap.putSdkInt() }
            checkInfoIsActive(
                AndroidSpecific.A064,
                type.bitMap
            ) { infoMap.putSecurityPatch() }
            // Resolvers and services are fetched only once the Build entries are done, and they
            // are shared by the lambdas that follow. Each re-reads contextRef, which can differ
            // from the check at the top if the context was cleared in between.
            val contentResolver = contextRef.get()?.contentResolver
            val packageManager = contextRef.get()?.packageManager
            // The cast fixes the service type: a null from getSystemService would fail the cast
            // here, before any settings entry is written.
            val telephoneManager =
                contextRef.get()?.applicationContext!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val locationManager =
                contextRef.get()?.applicationContext!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            checkInfoIsActive(
                AndroidSpecific.A065,
                type.bitMap
            ) { infoMap.putAccessibilityDisplayInversionEnabled() }
            checkInfoIsActive(
                AndroidSpecific.A066,
                type.bitMap
            ) { infoMap.putAccessibilityEnabled() }
            checkInfoIsActive(
                AndroidSpecific.A067,
                type.bitMap
            ) { infoMap.putUnsupported067() }
            checkInfoIsActive(
                AndroidSpecific.A068,
                type.bitMap
            ) { infoMap.putAllowedGeolocationOrigins() }
            checkInfoIsActive(
                AndroidSpecific.A069,
                type.bitMap
            ) { infoMap.putAndroidId() }
            // This item uses the three-argument form, which also takes DeviceData.D021 alongside
            // the bitMap.
            checkInfoIsActive(
                Common.E004,
                DeviceData.D021,
                type.bitMap
            ) { infoMap.putCommonAndroidId() }
            // The telephony manager is passed in, so the extension does not touch the context
            // itself.
            checkInfoIsActive(
                AndroidSpecific.A070,
                type.bitMap
            ) { infoMap.putDataRoamingEnabled(telephoneManager) }
            checkInfoIsActive(
                AndroidSpecific.A071,
                type.bitMap
            ) { infoMap.putDefaultInputMethod() }
            checkInfoIsActive(
                AndroidSpecific.A072,
                type.bitMap
            ) { infoMap.putDeviceProvisioned() }
            checkInfoIsActive(
                AndroidSpecific.A073,
                type.bitMap
            ) { infoMap.putEnabledAccessibilityServices() }
            checkInfoIsActive(
                AndroidSpecific.A074,
                type.bitMap
            ) { infoMap.putEnabledInputMethods() }
            checkInfoIsActive(
                AndroidSpecific.A075,
                type.bitMap
            ) { infoMap.putInputMethodSelectorVisibility() }
            // packageManager is nullable here and is handled inside putPackageFlag through its let
            // call.
            checkInfoIsActive(
                AndroidSpecific.A076,
                type.bitMap
            ) { infoMap.putPackageFlag(packageManager) }
            // The same LocationManager instance serves both the API check and the query.
            checkInfoIsActive(
                AndroidSpecific.A077,
                type.bitMap
            ) { infoMap.putLocationEnabled(locationManager) }
            checkInfoIsActive(
                AndroidSpecific.A078,
                type.bitMap
            ) { infoMap.putSkipFirstUseHints() }
            checkInfoIsActive(
                AndroidSpecific.A079,
                type.bitMap
            ) { infoMap.putUnsupported079() }
            checkInfoIsActive(
                AndroidSpecific.A080,
                type.bitMap
            ) { infoMap.putTtsDefaultPitch() }
            checkInfoIsActive(
                AndroidSpecific.A081,
                type.bitMap
            ) { infoMap.putTtsDefaultRate() }
            checkInfoIsActive(
                AndroidSpecific.A082,
                type.bitMap
            ) { infoMap.putTtsDefaultSynth() }
            checkInfoIsActive(
                AndroidSpecific.A083,
                type.bitMap
            ) { infoMap.putTtsEnabledPlugins() }
            checkInfoIsActive(
                AndroidSpecific.A084,
                type.bitMap
            ) { infoMap.putAdbEnabled() }
            checkInfoIsActive(
                AndroidSpecific.A085,
                type.bitMap
            ) { infoMap.putAirplaneModeRadios() }
            checkInfoIsActive(
                AndroidSpecific.A086,
                type.bitMap
            ) { infoMap.putAlwaysFinishActivities() }
            checkInfoIsActive(
                AndroidSpecific.A087,
                type.bitMap
            ) { infoMap.putAnimatorDurationScale() }
            checkInfoIsActive(
                AndroidSpecific.A088,
                type.bitMap
            ) { infoMap.putAutoTime() }
            checkInfoIsActive(
                AndroidSpecific.A089,
                type.bitMap
            ) { infoMap.putAutoTimeZone() }
            checkInfoIsActive(
                AndroidSpecific.A090,
                type.bitMap
            ) { infoMap.putDevelopmentSettingsEnabled() }
            checkInfoIsActive(
                AndroidSpecific.A091,
                type.bitMap
            ) { infoMap.putHttpProxy() }
            checkInfoIsActive(
                AndroidSpecific.A092,
                type.bitMap
            ) { infoMap.putNetworkPreference() }
            checkInfoIsActive(
                AndroidSpecific.A093,
                type.bitMap
            ) { infoMap.putStayOnWhilePluggedIn() }
            // contentResolver may be null if the context's resolver was unavailable when fetched
            // above.
            checkInfoIsActive(
                AndroidSpecific.A094,
                type.bitMap
            ) {
                infoMap.putTransitionAnimationScale(
                    contentResolver
                )
            }
            checkInfoIsActive(
                AndroidSpecific.A095,
                type.bitMap
            ) { infoMap.putUsbMassStorageEnabled() }
            checkInfoIsActive(
                AndroidSpecific.A096,
                type.bitMap
            ) { infoMap.putUseGoogleMail() }
            checkInfoIsActive(
                AndroidSpecific.A097,
                type.bitMap
            ) { infoMap.putWaitForDebugger() }
            // Last item; after this the map contains every entry that was allowed for this type.
            checkInfoIsActive(
                AndroidSpecific.A098,
                type.bitMap
            ) { infoMap.putUnsupported098() }
        }
        // Empty values and the literal "null" are reported with a common marker
        infoMap.forEach { entry ->
            if ((entry.value?.isEmpty() == true) || entry.value == "null") {
                // Replacing the value of a key already in the map does not add or remove entries.
                // The same "nullOrBlank" marker also comes from putSerial's catch, so a consumer
                // cannot tell the two sources apart.
                infoMap[entry.key] = "nullOrBlank"
            }
        }
        // toMap copies the entries, so later changes to infoMap do not reach the caller, and the
        // caller only gets the read-only Map interface.
        return infoMap.toMap()
    }
}

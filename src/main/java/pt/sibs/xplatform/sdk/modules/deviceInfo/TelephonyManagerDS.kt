/*
 * Gathers telephony details from Android's TelephonyManager into a string map keyed by
 * AndroidSpecific entry descriptions. load gets the manager from the context held in contextRef
 * and calls put helpers, each wrapped in a checkInfoIsActive call with the requested type's
 * bitMap. Each put helper reads one value through a matching get helper, usually wrapped in
 * checkData, and stores its text form. The first group of entries is read only when both
 * READ_PHONE_STATE and SEND_SMS are granted and is otherwise written as "notPermitted", while
 * several helpers branch on Build.VERSION.SDK_INT and write a fixed "notSupported" or
 * "nullOrBlank" instead of calling the platform. A final pass rewrites empty strings and "null" to
 * "nullOrBlank" before a read-only copy is returned.
 */
package pt.sibs.xplatform.sdk.modules.deviceInfo

import android.Manifest
import android.content.Context
import android.os.Build
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import java.lang.ref.WeakReference
import pt.sibs.xplatform.framework.provider.ContextProvider
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.deviceInfo.DeviceInfoHelper.checkInfoIsActive
import pt.sibs.xplatform.sdk.modules.deviceInfo.helpers.DeviceInfoUtils.checkData
import pt.sibs.xplatform.sdk.modules.deviceInfo.helpers.DeviceInfoUtils.hasPermission

/**
 * Get system service for phone.
 */
object TelephonyManagerDS {

    private const val TAG = "TelephonyManagerDS"

    /**
     * Captured once, when the object is first initialized, from whatever ContextProvider.mContext
     * holds at that moment; later changes to mContext are not seen here. Being weak, it does not
     * keep the context alive, and if it was null at init or has since been collected, get()
     * returns null and load returns an empty map.
     */
    private val contextRef: WeakReference<Context> = WeakReference(ContextProvider.mContext)

    /**
     * simCarrierId is an Int and is turned into text here; the put helpers store only strings, so
     * every getter in this object returns String or String?.
     */
    private fun getSimCarrierId(manager: TelephonyManager): String {
        return manager.simCarrierId.toString()
    }

    /**
     * The value passes through checkData and then toString(), so whatever checkData yields becomes
     * text; a null at that point becomes the string "null", which load's final pass rewrites to
     * "nullOrBlank".
     */
    private fun putSimCarrierId(map: MutableMap<String, String>, manager: TelephonyManager) {
        map[AndroidSpecific.A138.description] =
            checkData { getSimCarrierId(manager) }.toString()
    }
    private fun getSimCarrierIdName(manager: TelephonyManager): String {
        return manager.simCarrierIdName.toString()
    }

    private fun putSimCarrierIdName(map: MutableMap<String, String>, manager: TelephonyManager) {
        map[AndroidSpecific.A139.description] =
            checkData { getSimCarrierIdName(manager) }.toString()
    }
    private fun getManufacturerCode(manager: TelephonyManager): String {
        return manager.manufacturerCode.toString()
    }

    private fun putManufacturerCode(map: MutableMap<String, String>, manager: TelephonyManager) {
        // Below Android 10 (API 29, Build.VERSION_CODES.Q) the getter is never called and the
        // fixed marker "notSupported" is stored; the same gate is used for A141, A142 and A143.
        map[AndroidSpecific.A140.description] = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            checkData { getManufacturerCode(manager) }.toString()
        } else "notSupported"
    }
    private fun getSimSpecificCarrierId(manager: TelephonyManager): String {
        return manager.simSpecificCarrierId.toString()
    }

    private fun putSimSpecificCarrierId(map: MutableMap<String, String>, manager: TelephonyManager) {
        map[AndroidSpecific.A141.description] = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            checkData { getSimSpecificCarrierId(manager) }.toString()
        } else "notSupported"
    }
    private fun getSimSpecificCarrierIdName(manager: TelephonyManager): String {
        return manager.simSpecificCarrierIdName.toString()
    }

    private fun putSimSpecificCarrierIdName(map: MutableMap<String, String>, manager: TelephonyManager) {
        map[AndroidSpecific.A142.description] = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            checkData { getSimSpecificCarrierIdName(manager) }.toString()
        } else "notSupported"
    }

    // ============== Permissions ==============
    private fun getImei(manager: TelephonyManager): String? {
        // Reached only through putImei when SDK_INT is below Q; on newer versions putImei writes
        // "nullOrBlank" without calling this.
        return manager.imei
    }

    /**
     * dataNetworkType is an Int constant; its raw decimal text is stored with no mapping to a
     * name.
     */
    private fun getDataNetworkType(manager: TelephonyManager): String {
        return manager.dataNetworkType.toString()
    }

    private fun getGroupIdLevel1(manager: TelephonyManager): String? {
        return manager.groupIdLevel1
    }

    private fun putGroupIdLevel1(map: MutableMap<String, String>, manager: TelephonyManager) {
        // Called only in load's permitted branch; without the permissions A004 gets "notPermitted"
        // from putGroupIdLevel1NotPermitted instead.
        map[AndroidSpecific.A004.description] = checkData { getGroupIdLevel1(manager) }.toString()
    }

    private fun getLine1Number(manager: TelephonyManager): String? {
        return manager.line1Number
    }

    private fun putLine1Number(map: MutableMap<String, String>, manager: TelephonyManager) {
        map[AndroidSpecific.A005.description] = checkData { getLine1Number(manager) }.toString()
    }

    private fun putImei(map: MutableMap<String, String>, manager: TelephonyManager) {
        // On API 29 and later the IMEI is not read at all and A001 is set to "nullOrBlank"; only
        // older versions call getImei. Example: on API 28 A001 holds checkData's result for the
        // IMEI as text, while on API 29 it is always "nullOrBlank".
        map[AndroidSpecific.A001.description] = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            "nullOrBlank"
        } else checkData { getImei(manager) }.toString()
    }

    private fun putDataNetworkType(map: MutableMap<String, String>, manager: TelephonyManager) {
        map[AndroidSpecific.A011.description] = checkData { getDataNetworkType(manager) }.toString()
    }

    private fun getSimSerialNumber(manager: TelephonyManager): String? {
        return manager.simSerialNumber
    }

    private fun putSimSerialNumber(map: MutableMap<String, String>, manager: TelephonyManager) {
        // Same version gate as putImei: API 29 and above write "nullOrBlank" for A017 and skip
        // getSimSerialNumber.
        map[AndroidSpecific.A017.description] = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            "nullOrBlank"
        } else checkData { getSimSerialNumber(manager) }.toString()
    }

    private fun getVoiceMailAlphaTag(manager: TelephonyManager): String? {
        return manager.voiceMailAlphaTag
    }

    private fun putVoiceMailAlphaTag(map: MutableMap<String, String>, manager: TelephonyManager) {
        // Called only in the permitted branch; A019 has no "notPermitted" helper, so when
        // permissions are missing load writes nothing under this key.
        map[AndroidSpecific.A019.description] = checkData { getVoiceMailAlphaTag(manager) }.toString()
    }

    private fun getVoiceMailNumber(manager: TelephonyManager): String? {
        return manager.voiceMailNumber
    }

    private fun putVoiceMailNumber(map: MutableMap<String, String>, manager: TelephonyManager) {
        map[AndroidSpecific.A020.description] = checkData { getVoiceMailNumber(manager) }.toString()
    }

    /**
     * isMultiSimSupported is an Int status code, stored as decimal text; it is only called from
     * putMultiSimSupported on API 29 and above.
     */
    private fun isMultiSimSupported(manager: TelephonyManager): String {
        return manager.isMultiSimSupported.toString()
    }
    private fun putMultiSimSupported(map: MutableMap<String, String>, manager: TelephonyManager) {
        map[AndroidSpecific.A143.description] = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            checkData { isMultiSimSupported(manager) }.toString()
        } else "notSupported"
    }

    private fun getSubscriberId(manager: TelephonyManager): String? {
        return manager.subscriberId
    }

    private fun putSubscriberId(map: MutableMap<String, String>, manager: TelephonyManager) {
        // Same gate as putImei: from API 29 on, A002 is "nullOrBlank" and subscriberId is never
        // read.
        map[AndroidSpecific.A002.description] = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            "nullOrBlank"
        } else checkData { getSubscriberId(manager) }.toString()
    }

    /**
     * The NotPermitted helpers write the fixed marker "notPermitted" and read nothing from the
     * platform; load calls them in its else branch in place of the matching readers.
     */
    private fun putImeiNotPermitted(map: MutableMap<String, String>) {
        map[AndroidSpecific.A001.description] = "notPermitted"
    }

    private fun putSubscriberIdNotPermitted(map: MutableMap<String, String>) {
        map[AndroidSpecific.A002.description] = "notPermitted"
    }

    private fun putDeviceSoftwareVersionNotPermitted(map: MutableMap<String, String>) {
        map[AndroidSpecific.A003.description] = "notPermitted"
    }

    private fun putGroupIdLevel1NotPermitted(map: MutableMap<String, String>) {
        map[AndroidSpecific.A004.description] = "notPermitted"
    }

    private fun putLine1NumberNotPermitted(map: MutableMap<String, String>) {
        map[AndroidSpecific.A005.description] = "notPermitted"
    }

    private fun putDataNetworkTypeNotPermitted(map: MutableMap<String, String>) {
        map[AndroidSpecific.A011.description] = "notPermitted"
    }

    private fun putSimSerialNumberNotPermitted(map: MutableMap<String, String>) {
        map[AndroidSpecific.A017.description] = "notPermitted"
    }

    private fun putSimStateNotPermitted(map: MutableMap<String, String>) {
        map[AndroidSpecific.A018.description] = "notPermitted"
    }

    private fun putVoiceMailNumberNotPermitted(map: MutableMap<String, String>) {
        map[AndroidSpecific.A020.description] = "notPermitted"
    }

    private fun putMultiSimNotPermitted(map: MutableMap<String, String>) {
        map[AndroidSpecific.A143.description] = "notPermitted"
    }

    // ============= Without Permissions =============

    private fun getMmsUAProfUrl(manager: TelephonyManager): String? {
        return manager.mmsUAProfUrl
    }

    private fun putMmsUAProfUrl(map: MutableMap<String, String>, manager: TelephonyManager) {
        // From here on, load calls the put helpers after its permission branch, whatever its
        // outcome, each inside its own checkInfoIsActive call.
        map[AndroidSpecific.A006.description] = checkData { getMmsUAProfUrl(manager) }.toString()
    }

    private fun getMmsUserAgent(manager: TelephonyManager): String? {
        return manager.mmsUserAgent
    }

    private fun putMmsUserAgent(map: MutableMap<String, String>, manager: TelephonyManager) {
        map[AndroidSpecific.A007.description] = checkData { getMmsUserAgent(manager) }.toString()
    }

    private fun getNetworkCountryIso(manager: TelephonyManager): String? {
        return manager.networkCountryIso
    }

    private fun putNetworkCountryIso(map: MutableMap<String, String>, manager: TelephonyManager) {
        map[AndroidSpecific.A008.description] = checkData { getNetworkCountryIso(manager) }.toString()
    }

    private fun getNetworkOperator(manager: TelephonyManager): String? {
        return manager.networkOperator
    }

    private fun putNetworkOperator(map: MutableMap<String, String>, manager: TelephonyManager) {
        map[AndroidSpecific.A009.description] = checkData { getNetworkOperator(manager) }.toString()
    }

    private fun getNetworkOperatorName(manager: TelephonyManager): String? {
        return manager.networkOperatorName
    }

    private fun putNetworkOperatorName(map: MutableMap<String, String>, manager: TelephonyManager) {
        map[AndroidSpecific.A010.description] = checkData { getNetworkOperatorName(manager) }.toString()
    }

    private fun getActiveModemCount(manager: TelephonyManager): String {
        return manager.activeModemCount.toString()
    }

    private fun putActiveModemCount(map: MutableMap<String, String>, manager: TelephonyManager) {
        // From API 30 (Build.VERSION_CODES.R) the count comes from activeModemCount; older
        // versions fall back to phoneCount, so A012 gets a count on every version rather than
        // "notSupported".
        map[AndroidSpecific.A012.description] = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            checkData { getActiveModemCount(manager) }.toString()
        } else checkData { getPhoneCount(manager) }.toString()
    }

    /**
     * Used only as the pre-API 30 fallback in putActiveModemCount.
     */
    private fun getPhoneCount(manager: TelephonyManager): String {
        return manager.phoneCount.toString()
    }

    private fun getPhoneType(manager: TelephonyManager): String {
        // phoneType is an Int constant stored as decimal text, with no mapping to a name.
        return manager.phoneType.toString()
    }

    private fun putPhoneType(map: MutableMap<String, String>, manager: TelephonyManager) {
        map[AndroidSpecific.A013.description] = checkData { getPhoneType(manager) }.toString()
    }

    private fun getSimCountryIso(manager: TelephonyManager): String? {
        return manager.simCountryIso
    }

    private fun putSimCountryIso(map: MutableMap<String, String>, manager: TelephonyManager) {
        map[AndroidSpecific.A014.description] = checkData { getSimCountryIso(manager) }.toString()
    }

    private fun getSimOperator(manager: TelephonyManager): String? {
        return manager.simOperator
    }

    private fun putSimOperator(map: MutableMap<String, String>, manager: TelephonyManager) {
        map[AndroidSpecific.A015.description] = checkData { getSimOperator(manager) }.toString()
    }

    private fun getDeviceSoftwareVersion (manager: TelephonyManager): String? {
        return manager.deviceSoftwareVersion
    }

    /**
     * Although placed among the helpers that need no permission, load calls this only in its
     * permitted branch; otherwise A003 gets "notPermitted".
     */
    private fun putDeviceSoftwareVersion(map: MutableMap<String, String>, manager: TelephonyManager) {
        map[AndroidSpecific.A003.description] = checkData { getDeviceSoftwareVersion(manager) }.toString()
    }

    private fun getSimOperatorName(manager: TelephonyManager): String? {
        return manager.simOperatorName
    }

    private fun putSimOperatorName(map: MutableMap<String, String>, manager: TelephonyManager) {
        map[AndroidSpecific.A016.description] = checkData { getSimOperatorName(manager) }.toString()
    }

    private fun getSimState(manager: TelephonyManager): String {
        return manager.simState.toString()
    }

    private fun putSimState(map: MutableMap<String, String>, manager: TelephonyManager) {
        // simState is an Int state constant stored as decimal text.
        map[AndroidSpecific.A018.description] = checkData { getSimState(manager) }.toString()
    }

    private fun hasIccCard(manager: TelephonyManager): String {
        return manager.hasIccCard().toString()
    }

    private fun putHasIccCard(map: MutableMap<String, String>, manager: TelephonyManager) {
        // hasIccCard returns a Boolean, so A021 holds "true" or "false" unless checkData yields
        // something else.
        map[AndroidSpecific.A021.description] = checkData { hasIccCard(manager) }.toString()
    }

    private fun isHearingAidCompatibilitySupported(manager: TelephonyManager): String {
        return manager.isHearingAidCompatibilitySupported().toString()
    }

    private fun putHearingAidCompatibility(map: MutableMap<String, String>, manager: TelephonyManager) {
        map[AndroidSpecific.A022.description] =
            checkData { isHearingAidCompatibilitySupported(manager) }.toString()
    }

    private fun isNetworkRoaming(manager: TelephonyManager): String {
        return manager.isNetworkRoaming().toString()
    }

    private fun putNetworkRoaming(map: MutableMap<String, String>, manager: TelephonyManager) {
        map[AndroidSpecific.A023.description] =
            checkData { isNetworkRoaming(manager) }.toString()
    }

    private fun isSmsCapable(manager: TelephonyManager): String {
        return manager.isSmsCapable().toString()
    }

    private fun putSmsCapable(map: MutableMap<String, String>, manager: TelephonyManager) {
        map[AndroidSpecific.A024.description] =
            checkData { isSmsCapable(manager) }.toString()
    }

    /**
     * Takes a nullable TelecomManager: a null manager makes the safe call yield null, and
     * null.toString() gives "null", which load's final pass turns into "nullOrBlank".
     */
    private fun getTtySupported(manager: TelecomManager?): String {
        return manager?.isTtySupported.toString()
    }

    private fun putTtySupported(map: MutableMap<String, String>, manager: TelephonyManager) {
        // Reads TTY support from a TelecomManager fetched from the application context, and only
        // when READ_PHONE_STATE is granted; SEND_SMS is not checked here, so A025 can hold a real
        // value even when load's first group is "notPermitted".
        map[AndroidSpecific.A025.description] =
            if (hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                val ts = contextRef.get()?.applicationContext!!.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                checkData { getTtySupported(ts) }.toString()
            } else { "notPermitted" }
    }

    private fun isVoiceCapable(manager: TelephonyManager): String {
        return manager.isVoiceCapable().toString()
    }

    private fun putVoiceCapable(map: MutableMap<String, String>, manager: TelephonyManager) {
        map[AndroidSpecific.A026.description] =
            checkData { isVoiceCapable(manager) }.toString()
    }

    private fun putWorldPhone(map: MutableMap<String, String>, manager: TelephonyManager) {
        // Uses its own try/catch instead of checkData: any Exception from isWorldPhone leaves A027
        // as "nullOrBlank", otherwise the Boolean is stored as "true" or "false".
        val key = AndroidSpecific.A027.description
        try {
            map[key] = manager.isWorldPhone.toString()
        } catch (e: Exception) {
            map[key] = "nullOrBlank"
        }
    }

    private fun getSubscriptionId(manager: TelephonyManager): String {
        return manager.subscriptionId.toString()
    }

    private fun putSubscriptionId(map: MutableMap<String, String>, manager: TelephonyManager) {
        // subscriptionId is read only from API 30 (R); earlier versions store "notSupported" for
        // A145.
        map[AndroidSpecific.A145.description] = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            checkData { getSubscriptionId(manager) }.toString()
        } else "notSupported"
    }

    /** Loads the device's telephony information for the entries active in the given type. */
    fun load(type: DeviceInfoType): Map<String, String> {
        Logger.logw(TAG, "Loading...")
        // Filled by the helpers below; mutableMapOf gives a LinkedHashMap, so entries keep the
        // order in which their keys were first written.
        val infoMap = mutableMapOf<String, String>()

        if (contextRef.get() == null) { // Edge case, but cant be too safe
            Logger.loge(TAG, "Context is null..")
            return mutableMapOf()
        }

        // Resolved once and passed to every helper below; putTtySupported alone asks the context
        // for its own TelecomManager.
        val manager = contextRef.get()
            ?.applicationContext!!
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // Both permissions must be granted for this group to be read; if either is missing, the
        // else branch writes "notPermitted" for its keys and calls no permission-gated getter.
        if (hasPermission(Manifest.permission.READ_PHONE_STATE)
            && hasPermission(Manifest.permission.SEND_SMS)) {

            // Each line pairs an entry with its writer, and the entry given to checkInfoIsActive
            // must match the key the lambda writes, e.g. A001 with putImei, or the check would
            // gate a different key than the one filled.
            checkInfoIsActive(AndroidSpecific.A001, type.bitMap) { putImei(infoMap, manager) }
            checkInfoIsActive(AndroidSpecific.A002, type.bitMap) { putSubscriberId(infoMap, manager) }
            checkInfoIsActive(AndroidSpecific.A003, type.bitMap) { putDeviceSoftwareVersion(infoMap, manager) }
            checkInfoIsActive(AndroidSpecific.A004, type.bitMap) { putGroupIdLevel1(infoMap, manager) }
            checkInfoIsActive(AndroidSpecific.A005, type.bitMap) { putLine1Number(infoMap, manager) }
            checkInfoIsActive(AndroidSpecific.A011, type.bitMap) { putDataNetworkType(infoMap, manager) }
            checkInfoIsActive(AndroidSpecific.A017, type.bitMap) { putSimSerialNumber(infoMap, manager) }
            checkInfoIsActive(AndroidSpecific.A019, type.bitMap) { putVoiceMailAlphaTag(infoMap, manager) }
            checkInfoIsActive(AndroidSpecific.A020, type.bitMap) { putVoiceMailNumber(infoMap, manager) }
            checkInfoIsActive(AndroidSpecific.A143, type.bitMap) { putMultiSimSupported(infoMap, manager) }
        } else {
            Logger.logw(TAG, "Missing permissions.")
            // Private Info
            checkInfoIsActive(AndroidSpecific.A001, type.bitMap) { putImeiNotPermitted(infoMap) }
            checkInfoIsActive(AndroidSpecific.A002, type.bitMap) { putSubscriberIdNotPermitted(infoMap) }
            checkInfoIsActive(AndroidSpecific.A003, type.bitMap) { putDeviceSoftwareVersionNotPermitted(infoMap) }
            checkInfoIsActive(AndroidSpecific.A004, type.bitMap) { putGroupIdLevel1NotPermitted(infoMap) }
            checkInfoIsActive(AndroidSpecific.A005, type.bitMap) { putLine1NumberNotPermitted(infoMap) }
            checkInfoIsActive(AndroidSpecific.A011, type.bitMap) { putDataNetworkTypeNotPermitted(infoMap) }
            checkInfoIsActive(AndroidSpecific.A017, type.bitMap) { putSimSerialNumberNotPermitted(infoMap) }
            // A018 is also written by putSimState after this branch, for every permission outcome,
            // so when both calls run, the later value replaces this "notPermitted" marker.
            checkInfoIsActive(AndroidSpecific.A018, type.bitMap) { putSimStateNotPermitted(infoMap) }
            checkInfoIsActive(AndroidSpecific.A020, type.bitMap) { putVoiceMailNumberNotPermitted(infoMap) }
            checkInfoIsActive(AndroidSpecific.A143, type.bitMap) { putMultiSimNotPermitted(infoMap) }
        }

        // These run after the permission branch whatever its outcome; apart from putTtySupported's
        // own READ_PHONE_STATE check, none of them checks a permission.
        checkInfoIsActive(AndroidSpecific.A006, type.bitMap) { putMmsUAProfUrl(infoMap, manager) }
        checkInfoIsActive(AndroidSpecific.A007, type.bitMap) { putMmsUserAgent(infoMap, manager) }
        checkInfoIsActive(AndroidSpecific.A008, type.bitMap) { putNetworkCountryIso(infoMap, manager) }
        checkInfoIsActive(AndroidSpecific.A009, type.bitMap) { putNetworkOperator(infoMap, manager) }
        checkInfoIsActive(AndroidSpecific.A010, type.bitMap) { putNetworkOperatorName(infoMap, manager) }
        checkInfoIsActive(AndroidSpecific.A012, type.bitMap) { putActiveModemCount(infoMap, manager) }
        checkInfoIsActive(AndroidSpecific.A013, type.bitMap) { putPhoneType(infoMap, manager) }
        checkInfoIsActive(AndroidSpecific.A014, type.bitMap) { putSimCountryIso(infoMap, manager) }
        checkInfoIsActive(AndroidSpecific.A015, type.bitMap) { putSimOperator(infoMap, manager) }
        checkInfoIsActive(AndroidSpecific.A016, type.bitMap) { putSimOperatorName(infoMap, manager) }
        checkInfoIsActive(AndroidSpecific.A018, type.bitMap) { putSimState(infoMap, manager) }
        checkInfoIsActive(AndroidSpecific.A021, type.bitMap) { putHasIccCard(infoMap, manager) }
        checkInfoIsActive(AndroidSpecific.A022, type.bitMap) { putHearingAidCompatibility(infoMap, manager) }
        checkInfoIsActive(AndroidSpecific.A023, type.bitMap) { putNetworkRoaming(infoMap, manager) }
        checkInfoIsActive(AndroidSpecific.A024, type.bitMap) { putSmsCapable(infoMap, manager) }
        checkInfoIsActive(AndroidSpecific.A025, type.bitMap) { putTtySupported(infoMap, manager) }
        checkInfoIsActive(AndroidSpecific.A026, type.bitMap) { putVoiceCapable(infoMap, manager) }
        checkInfoIsActive(AndroidSpecific.A027, type.bitMap) { putWorldPhone(infoMap, manager) }
        checkInfoIsActive(AndroidSpecific.A138, type.bitMap) { putSimCarrierId(infoMap, manager) }
        checkInfoIsActive(AndroidSpecific.A139, type.bitMap) { putSimCarrierIdName(infoMap, manager) }
        checkInfoIsActive(AndroidSpecific.A140, type.bitMap) { putManufacturerCode(infoMap, manager) }
        checkInfoIsActive(AndroidSpecific.A141, type.bitMap) { putSimSpecificCarrierId(infoMap, manager) }
        checkInfoIsActive(AndroidSpecific.A142, type.bitMap) { putSimSpecificCarrierIdName(infoMap, manager) }
        checkInfoIsActive(AndroidSpecific.A145, type.bitMap) { putSubscriptionId(infoMap, manager) }
        // An empty value or the literal "null" (what toString() gives for a null) becomes
        // "nullOrBlank"; isEmpty catches only "", so a value of spaces is kept. Example: if no
        // line number is available, A005 may hold "null" here and leaves as "nullOrBlank". Writing
        // to keys that already exist only replaces values, so the map is not structurally changed
        // during the iteration.
        for (entry in infoMap) {
            if (entry.value.isEmpty() || entry.value == "null") {
                infoMap[entry.key] = "nullOrBlank"
            }
        }

        // toMap returns a new read-only copy, so callers cannot change infoMap, and each load call
        // builds its results from scratch.
        return infoMap.toMap()
    }
}

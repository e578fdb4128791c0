/*
 * Gathers Wi‑Fi facts about the device into an ordered string map keyed by AndroidSpecific
 * descriptions. load is the only public entry point. It reads a Context held weakly since the
 * object was first used, obtains the WifiManager, and then takes one of two branches depending on
 * whether ACCESS_WIFI_STATE is granted. With the permission it runs the put* readers, which gate
 * on the SDK level and read through the private WifiManager extensions; one reader instead
 * resolves and calls a PackageManager method by reflection from decoded names. Without it, the
 * deny* writers store "notPermitted". Each step sits behind checkInfoIsActive with the requested
 * type's bitMap, and at the end empty or "null" values become "nullOrBlank" before a copy is
 * returned.
 */
package pt.sibs.xplatform.sdk.modules.deviceInfo

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build

import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException

import loader.ArgumentDecoder
import loader.ArgumentKeySource
import loader.CharCodec
import loader.ClassKeySource
import loader.ClassNameDecoder
import loader.CodePointReader
import loader.MethodKeySource
import loader.MethodNameDecoder
import loader.ParameterKeySource

import pt.sibs.xplatform.framework.provider.ContextProvider
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.deviceInfo.DeviceInfoHelper.checkInfoIsActive
import pt.sibs.xplatform.sdk.modules.deviceInfo.helpers.DeviceInfoUtils

object WifiManagerDS {
    private const val TAG = "WifiManagerDS"
    /**
     * Captured once, when the object is first initialised; if ContextProvider.mContext was null at
     * that moment, or the context is later collected, every load call takes the empty-map exit.
     */
    private val contextRef: WeakReference<Context?> = WeakReference(ContextProvider.mContext)
    /**
     * Returns description-to-value pairs in insertion order. Which ids appear depends on
     * checkInfoIsActive against type.bitMap; when the permission is missing, the gated ids get
     * "notPermitted" instead of a reading.
     */
    fun load(type: DeviceInfoType): Map<String, String> {
        Logger.logw(TAG, "Loading...")
        // A LinkedHashMap keeps the order in which the gated blocks run, and the final toMap copy
        // preserves that order.
        val information = linkedMapOf<String, String>()
        if (contextRef.get() == null) {
            Logger.loge(TAG, "Context is null..")
            return LinkedHashMap()
        }
        // Asks the application context for WIFI_SERVICE; the cast assumes the service exists on
        // this device.
        val wifiManager =
            contextRef.get()!!.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // This single permission check picks the whole branch, and both branches cover the same
        // ids: A028 to A038 and A146 to A148.
        if (DeviceInfoUtils.hasPermission(android.Manifest.permission.ACCESS_WIFI_STATE)) {
            checkInfoIsActive(AndroidSpecific.A028, type.bitMap) {
                putMacAddress(information, wifiManager)
            }
            checkInfoIsActive(AndroidSpecific.A029, type.bitMap) {
                putConnectedBssid(information, wifiManager)
            }
            checkInfoIsActive(AndroidSpecific.A030, type.bitMap) {
                putConnectedSsid(information, wifiManager)
            }
            checkInfoIsActive(AndroidSpecific.A031, type.bitMap) {
                putConnectedNetworkId(information, wifiManager)
            }
            checkInfoIsActive(AndroidSpecific.A032, type.bitMap) {
                put5GhzBandSupport(information, wifiManager)
            }
            checkInfoIsActive(AndroidSpecific.A033, type.bitMap) {
                putMacOrRttInfo(information, wifiManager)
            }
            checkInfoIsActive(AndroidSpecific.A034, type.bitMap) {
                putEnhancedPowerReporting(information, wifiManager)
            }
            checkInfoIsActive(AndroidSpecific.A035, type.bitMap) {
                putP2pSupport(information, wifiManager)
            }
            checkInfoIsActive(AndroidSpecific.A036, type.bitMap) {
                putPreferredNetworkOffload(information, wifiManager)
            }
            checkInfoIsActive(AndroidSpecific.A037, type.bitMap) {
                putScanAlwaysAvailable(information, wifiManager)
            }
            checkInfoIsActive(AndroidSpecific.A038, type.bitMap) {
                putTdlsSupport(information, wifiManager)
            }
            checkInfoIsActive(AndroidSpecific.A146, type.bitMap) {
                put6GhzBandSupport(information, wifiManager)
            }
            checkInfoIsActive(AndroidSpecific.A147, type.bitMap) {
                putSdkGatedCapability(information)
            }
            checkInfoIsActive(AndroidSpecific.A148, type.bitMap) {
                putSdkGatedFeature(information)
            }
        } else {
            Logger.logw(TAG, "Missing permissions.")
            // Each deny helper writes "notPermitted" under the description of the AndroidSpecific
            // id it hard-codes, so the stored key follows that id rather than the helper's name.
            // For example, A034 is filled here by denyConnectedBssid.
            checkInfoIsActive(AndroidSpecific.A028, type.bitMap) {
                denyWifiState(information)
            }
            checkInfoIsActive(AndroidSpecific.A029, type.bitMap) {
                denyWifiScanState(information)
            }
            checkInfoIsActive(AndroidSpecific.A030, type.bitMap) {
                denyWifiP2pState(information)
            }
            checkInfoIsActive(AndroidSpecific.A031, type.bitMap) {
                denyWifiPowerState(information)
            }
            checkInfoIsActive(AndroidSpecific.A032, type.bitMap) {
                denyWifiRoamState(information)
            }
            checkInfoIsActive(AndroidSpecific.A033, type.bitMap) {
                denyWifiDeviceState(information)
            }
            checkInfoIsActive(AndroidSpecific.A034, type.bitMap) {
                denyConnectedBssid(information)
            }
            checkInfoIsActive(AndroidSpecific.A035, type.bitMap) {
                denyConnectedSsid(information)
            }
            checkInfoIsActive(AndroidSpecific.A036, type.bitMap) {
                denyConnectedNetworkId(information)
            }
            checkInfoIsActive(AndroidSpecific.A037, type.bitMap) {
                denyScanAlwaysAvailable(information)
            }
            checkInfoIsActive(AndroidSpecific.A038, type.bitMap) {
                denyTdlsSupport(information)
            }
            checkInfoIsActive(AndroidSpecific.A146, type.bitMap) {
                deny6GhzBandSupport(information)
            }
            checkInfoIsActive(AndroidSpecific.A147, type.bitMap) {
                denyPreferredNetworkOffload(information)
            }
            checkInfoIsActive(AndroidSpecific.A148, type.bitMap) {
                denyPowerReporting(information)
            }
        }
        // Replacing the value of an existing key is not a structural change to a LinkedHashMap, so
        // calling put inside forEach does not raise ConcurrentModificationException. For example,
        // an SSID read back as "" or as the text "null" is stored as "nullOrBlank".
        information.forEach { (key: String, value: String?) ->
            if ((value != null && value.isEmpty()) || value == "null") {
                information.put(key, "nullOrBlank")
            }
        }
        // toMap copies the entries into a new read-only map, so the caller cannot change
        // information through the result.
        return information.toMap()
    }

    private fun putScanAlwaysAvailable(
        information: LinkedHashMap<String, String>,
        wifiManager: WifiManager
    ) {
        // isScanAlwaysAvailable is read only below Android Q; on Q and newer the fixed text
        // "notSupported" is stored instead.
        information.put(
            AndroidSpecific.A037.description, if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                wifiManager.isScanAlwaysAvailable.toString()
            } else {
                "notSupported"
            }
        )
    }

    private fun put6GhzBandSupport(
        information: LinkedHashMap<String, String>,
        wifiManager: WifiManager
    ) =
        information.put(
            AndroidSpecific.A146.description,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // 6 GHz support is read through checkData only on R and newer; older releases
                // store "notSupported".
                DeviceInfoUtils.checkData { wifiManager.get6GhzBandSupport() }.toString()
            } else {
                "notSupported"
            }
        )

    private fun putTdlsSupport(
        information: LinkedHashMap<String, String>,
        wifiManager: WifiManager
    ) {
        // The TDLS flag is read unconditionally, with no SDK gate, and its checkData result is
        // turned into text.
        information.put(
            AndroidSpecific.A038.description,
            DeviceInfoUtils.checkData { wifiManager.getTdlsSupport() }.toString()
        )
    }

    private fun putPreferredNetworkOffload(
        information: LinkedHashMap<String, String>,
        wifiManager: WifiManager
    ) {
        // Preferred network offload support is read the same way as the TDLS flag, with no SDK
        // gate.
        information.put(
            AndroidSpecific.A036.description,
            DeviceInfoUtils.checkData { wifiManager.getPreferredNetworkOffload() }.toString()
        )
    }

    private fun putP2pSupport(
        information: LinkedHashMap<String, String>,
        wifiManager: WifiManager
    ) {
        information.put(
            AndroidSpecific.A035.description,
            DeviceInfoUtils.checkData { wifiManager.getP2pSupport() }.toString()
        )
    }

    private fun putEnhancedPowerReporting(
        information: LinkedHashMap<String, String>,
        wifiManager: WifiManager
    ) {
        information.put(
            AndroidSpecific.A034.description,
            DeviceInfoUtils.checkData { wifiManager.getEnhancedPowerReporting() }.toString()
        )
    }

    private fun putMacOrRttInfo(
        information: LinkedHashMap<String, String>,
        wifiManager: WifiManager
    ) {
        // On Q and newer, the value comes from the reflective PackageManager query in
        // queryPackageManagerFlag. Below Q, it is the device-to-AP RTT flag, which passes through
        // checkData twice because getDeviceToApRttChecked wraps it again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            information[AndroidSpecific.A033.description] =
                DeviceInfoUtils.checkData { queryPackageManagerFlag() }.toString()
        } else {
            information.put(
                AndroidSpecific.A033.description,
                DeviceInfoUtils.checkData { wifiManager.getDeviceToApRttChecked() }.toString()
            )
        }
    }

    private fun put5GhzBandSupport(
        information: LinkedHashMap<String, String>,
        wifiManager: WifiManager
    ) {
        information.put(
            AndroidSpecific.A032.description,
            DeviceInfoUtils.checkData { wifiManager.get5GhzBandSupport() }.toString()
        )
    }

    private fun putConnectedNetworkId(
        information: LinkedHashMap<String, String>,
        wifiManager: WifiManager
    ) {
        information.put(
            AndroidSpecific.A031.description,
            DeviceInfoUtils.checkData { wifiManager.getConnectedNetworkId() }.toString()
        )
    }

    private fun putConnectedSsid(
        information: LinkedHashMap<String, String>,
        wifiManager: WifiManager
    ) {
        information.put(
            AndroidSpecific.A030.description,
            DeviceInfoUtils.checkData { wifiManager.getConnectedSsid() }.toString()
        )
    }

    private fun putConnectedBssid(
        information: LinkedHashMap<String, String>,
        wifiManager: WifiManager
    ) {
        information.put(
            AndroidSpecific.A029.description,
            DeviceInfoUtils.checkData { wifiManager.getConnectedBssid() }.toString()
        )
    }

    private fun putMacAddress(
        information: LinkedHashMap<String, String>,
        wifiManager: WifiManager
    ) {
        // From Android S onward no MAC is read and the fixed "nullOrBlank" is stored; older
        // releases go through getMacAddress2 inside checkData.
        val macAddress = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            "nullOrBlank"
        } else {
            DeviceInfoUtils.checkData {
                wifiManager.getMacAddress2()
            }.toString()
        }
        information.put(
            AndroidSpecific.A028.description,
            macAddress
        )
    }

    /**
     * Each of these extensions turns one WifiManager capability flag into "true" or "false", so
     * every put helper stores the same String shape.
     */
    private fun WifiManager.get6GhzBandSupport(): String =
        this.`is6GHzBandSupported`.toString()

    private fun WifiManager.get5GhzBandSupport(): String =
        this.`is5GHzBandSupported`.toString()

    private fun WifiManager.getTdlsSupport(): String =
        this.`isTdlsSupported`.toString()

    private fun WifiManager.getPreferredNetworkOffload(): String =
        this.`isPreferredNetworkOffloadSupported`.toString()

    private fun WifiManager.getP2pSupport(): String =
        this.`isP2pSupported`.toString()

    private fun WifiManager.getEnhancedPowerReporting(): String =
        this.`isEnhancedPowerReportingSupported`.toString()

    private fun WifiManager.getDeviceToApRttChecked(): String =
        DeviceInfoUtils.checkData { this.`getDeviceToApRttSupport`() }.toString()

    private fun WifiManager.getDeviceToApRttSupport(): String =
        this.`isDeviceToApRttSupported`.toString()

    /**
     * bssid and ssid come from connectionInfo and can be null, so these extensions return String?.
     */
    private fun WifiManager.getConnectedBssid(): String? =
        this.connectionInfo.bssid


    private fun WifiManager.getConnectedSsid(): String? =
        this.connectionInfo.ssid

    /**
     * networkId is an Int, converted to its decimal text.
     */
    private fun WifiManager.getConnectedNetworkId(): String =
        this.connectionInfo.networkId.toString()


    private fun WifiManager.getMacAddress2(): String? =
        this.connectionInfo.macAddress.toString()

    // Resolves a class, method and argument from encoded strings and invokes the method on the package manager.
    private fun queryPackageManagerFlag(): String {
        // Takes the context again from the weak reference; the !! throws if it was cleared after
        // load's own check.
        val packageManager = contextRef.get()!!.packageManager
        val argumentKey = ArgumentKeySource.key()
        // The argument key is the bitwise XNOR of the source key with a fixed mask, truncated to
        // 16 bits. A result bit is 1 where the key and mask bits agree: key 1 with mask 1 gives 1,
        // and key 0 with mask 1 gives 0.
        val argument = ArgumentDecoder.decode(
            "",
            (((-20804).inv() and argumentKey) or (argumentKey.inv() and 0x5143.inv())).toShort()
        )
        val classKeySeed = ClassKeySource.key()
        // The class key uses the same XNOR-with-a-fixed-mask pattern as the argument key, again
        // cut to a Short.
        val classKey =
            ((classKeySeed or 0xffff8471.toInt()) and (classKeySeed.inv() or (-31631).inv())).toShort()
        // The buffer is sized to the encoded text's char count, which bounds how many code points
        // the loop can write.
        val codePoints = IntArray("".length)
        val reader = CodePointReader("")
        var length = 0
        // Each code point is mapped to an index in its own CharCodec, shifted down by classKey XOR
        // position, and mapped back. The expression (a or b) and (a.inv() or b.inv()) equals a xor
        // b, so the shift changes with every position.
        while (reader.hasNext()) {
            val codePoint = reader.next()
            val codec = CharCodec.forCodePoint(codePoint)
            codePoints[length] = codec.fromIndex(
                codec.toIndex(codePoint) - ((classKey.toInt() or length) and (classKey.toInt().inv() or length.inv()))
            )
            // Since (x and y) + (x or y) equals x + y, this line is length + 1. For length 2: (2
            // and 1) is 0 and (2 or 1) is 3, giving 3.
            length = (length and 1) + (length or 1)
        }
        // The decoded text names the target class; if it cannot be found, ClassNotFoundException
        // propagates out of this method.
        val targetClass = Class.forName(String(codePoints, 0, length))
        // There is exactly one parameter type. Its name is decoded with two keys, each made by
        // XORing a separate ParameterKeySource.key() call with a fixed mask.
        val parameterTypes = arrayOf<Class<*>>(
            Class.forName(
                ClassNameDecoder.decode(
                    "",
                    (ParameterKeySource.key() xor 0xffffb349.toInt()).toShort(),
                    (ParameterKeySource.key() xor 0xfffff77c.toInt()).toShort()
                )
            )
        )
        val arguments = arrayOf<Any?>(argument)
        // The method name decoder takes two keys: one made by XOR, the other by the XNOR pattern
        // used above, each from its own MethodKeySource.key() call.
        val methodKey = (MethodKeySource.key() xor 0xffffd705.toInt()).toShort()
        val methodKeySeed = MethodKeySource.key()
        // getMethod finds only public methods, including inherited ones, whose name and parameter
        // types match exactly; otherwise it throws NoSuchMethodException.
        val method = targetClass.getMethod(
            MethodNameDecoder.decode(
                "",
                methodKey,
                (((-15074).inv() and methodKeySeed) or (methodKeySeed.inv() and 0x3ae1.inv())).toShort()
            ),
            *parameterTypes
        )
        val result = try {
            // isAccessible is set before invoking, and the invoke runs on the packageManager taken
            // from the context.
            method.isAccessible = true
            method.invoke(packageManager, *arguments)
        } catch (e: InvocationTargetException) {
            // Unwrapping the InvocationTargetException lets the invoked method's own exception
            // reach the caller instead of the reflection wrapper.
            throw e.cause!!
        }
        // The cast requires the invoked method to return a boolean; any other result throws
        // ClassCastException.
        return (result as Boolean).toString()
    }

    /**
     * No device value is read here: Q and newer store the "nullOrBlank" marker, and earlier
     * releases store "notSupported".
     */
    private fun putSdkGatedCapability(information: LinkedHashMap<String, String>) =
        information.put(
            AndroidSpecific.A147.description,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                "nullOrBlank"
            } else {
                "notSupported"
            }
        )

    /**
     * Behaves like putSdkGatedCapability, but writes under the A148 description.
     */
    private fun putSdkGatedFeature(information: LinkedHashMap<String, String>) =
        information.put(
            AndroidSpecific.A148.description,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                "nullOrBlank"
            } else {
                "notSupported"
            }
        )

    /**
     * Used only when ACCESS_WIFI_STATE is missing, and only if A028 passes checkInfoIsActive.
     */
    private fun denyWifiState(information: LinkedHashMap<String, String>) =
        information.put(
            AndroidSpecific.A028.description,
            "notPermitted"
        )

    private fun denyWifiScanState(information: LinkedHashMap<String, String>) =
        information.put(
            AndroidSpecific.A029.description,
            "notPermitted"
        )

    private fun denyWifiDeviceState(information: LinkedHashMap<String, String>) =
        information.put(
            AndroidSpecific.A033.description,
            "notPermitted"
        )

    private fun denyWifiPowerState(information: LinkedHashMap<String, String>) =
        information.put(
            AndroidSpecific.A031.description,
            "notPermitted"
        )

    private fun denyWifiP2pState(information: LinkedHashMap<String, String>) =
        information.put(
            AndroidSpecific.A030.description,
            "notPermitted"
        )

    private fun denyWifiRoamState(information: LinkedHashMap<String, String>) =
        information.put(
            AndroidSpecific.A032.description,
            "notPermitted"
        )

    private fun denyTdlsSupport(information: LinkedHashMap<String, String>) =
        information.put(
            AndroidSpecific.A038.description,
            "notPermitted"
        )

    private fun deny6GhzBandSupport(information: LinkedHashMap<String, String>) =
        information.put(
            AndroidSpecific.A146.description,
            "notPermitted"
        )

    /**
     * Writes under A147, the same key that putSdkGatedCapability fills when the permission is
     * granted.
     */
    private fun denyPreferredNetworkOffload(information: LinkedHashMap<String, String>) =
        information.put(
            AndroidSpecific.A147.description,
            "notPermitted"
        )

    /**
     * Writes under A148, the same key that putSdkGatedFeature fills in the permitted branch.
     */
    private fun denyPowerReporting(information: LinkedHashMap<String, String>) =
        information.put(
            AndroidSpecific.A148.description,
            "notPermitted"
        )

    /**
     * Writes under A034, the key that putEnhancedPowerReporting fills in the permitted branch.
     */
    private fun denyConnectedBssid(information: LinkedHashMap<String, String>) =
        information.put(
            AndroidSpecific.A034.description,
            "notPermitted"
        )

    private fun denyConnectedSsid(information: LinkedHashMap<String, String>) =
        information.put(
            AndroidSpecific.A035.description,
            "notPermitted"
        )

    private fun denyConnectedNetworkId(information: LinkedHashMap<String, String>) =
        information.put(
            AndroidSpecific.A036.description,
            "notPermitted"
        )

    /**
     * "notPermitted" is never empty and never the text "null", so load's final pass leaves these
     * values unchanged.
     */
    private fun denyScanAlwaysAvailable(information: LinkedHashMap<String, String>) =
        information.put(
            AndroidSpecific.A037.description,
            "notPermitted"
        )

}

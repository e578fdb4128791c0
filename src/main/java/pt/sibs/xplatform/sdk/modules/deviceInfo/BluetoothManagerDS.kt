/*
 * Collects Bluetooth adapter facts into a string map keyed by the descriptions of A039, A040, A149
 * and A041. `load` picks one of three paths from the SDK level and the granted permissions: full
 * reads on S and above, legacy reads below S, or "notPermitted" values. Each put runs inside
 * `DeviceInfoHelper.checkInfoIsActive` with `type.bitMap`, so that check decides which keys
 * appear. All helpers share one `BluetoothManager` fetched per call. Each read value goes through
 * `DeviceInfoUtils.checkData` and is then turned to text, and empty results are normalized before
 * the map is returned.
 */
package pt.sibs.xplatform.sdk.modules.deviceInfo

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build

import androidx.annotation.RequiresApi

import java.lang.ref.WeakReference

import pt.sibs.xplatform.framework.provider.ContextProvider
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.deviceInfo.AndroidSpecific.A039
import pt.sibs.xplatform.sdk.modules.deviceInfo.AndroidSpecific.A040
import pt.sibs.xplatform.sdk.modules.deviceInfo.AndroidSpecific.A041
import pt.sibs.xplatform.sdk.modules.deviceInfo.AndroidSpecific.A149
import pt.sibs.xplatform.sdk.modules.deviceInfo.helpers.DeviceInfoUtils

/**
 * A data source for extracting Bluetooth-related data.
 *
 * This data source provides methods to read and extract required Bluetooth-related data from a
 * provided BluetoothManager instance.
 */
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
internal object BluetoothManagerDS {
    /**
     * Captured once, when the object is first initialized, from whatever
     * `ContextProvider.mContext` holds at that moment. If that was null, or the context is later
     * collected, every later `load` takes the empty-map exit below.
     */
    private val contextRef: WeakReference<Context?> = WeakReference(ContextProvider.mContext)

    /**
     * Load and extract required Bluetooth-related data.
     *
     * @param type The type of information to extract.
     * @return A map of extracted Bluetooth-related values.
     */
    fun load(type: DeviceInfoType): Map<String, String> {
        Logger.logw("BluetoothManagerDS", "Loading...")

        // Without a context no system service can be reached, so the caller gets an empty map
        // rather than "notPermitted" entries.
        if (contextRef.get() == null) {
            Logger.loge("BluetoothManagerDS", "Context is null..")
            return mutableMapOf()
        }

        val intermediateMap: MutableMap<String, String> = mutableMapOf()

        // Fetched from the application context and passed to every put helper on the two permitted
        // paths.
        val bluetoothManager =
            contextRef.get()?.applicationContext!!
                .getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

        // On S and above, all three permissions must be granted. If any one is missing, every
        // active key falls back to "notPermitted" instead of a partial read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (DeviceInfoUtils.hasPermission(Manifest.permission.BLUETOOTH) &&
                DeviceInfoUtils.hasPermission(Manifest.permission.BLUETOOTH_ADMIN) &&
                DeviceInfoUtils.hasPermission(Manifest.permission.BLUETOOTH_CONNECT)
            ) {
                DeviceInfoHelper.checkInfoIsActive(
                    infoType = type.bitMap,
                    androidEnum = A039,
                ) { putAddress(intermediateMap, bluetoothManager) }

                DeviceInfoHelper.checkInfoIsActive(
                    infoType = type.bitMap,
                    androidEnum = A040,
                ) { putBondedAddresses(intermediateMap, bluetoothManager) }

                DeviceInfoHelper.checkInfoIsActive(
                    infoType = type.bitMap,
                    androidEnum = A149,
                ) { putBondedDevices(intermediateMap, bluetoothManager) }

                DeviceInfoHelper.checkInfoIsActive(
                    infoType = type.bitMap,
                    androidEnum = A041,
                ) { putEnabled(intermediateMap, bluetoothManager) }
            } else {
                Logger.logw("BluetoothManagerDS", "Missing permissions #1.")
                intermediateMap.putAll(loadWithoutPermissions(type))
            }
        } else if (DeviceInfoUtils.hasPermission(Manifest.permission.BLUETOOTH)) {
            // Below S only the BLUETOOTH permission is checked, and the legacy helpers are used
            // for each key.
            DeviceInfoHelper.checkInfoIsActive(
                infoType = type.bitMap,
                androidEnum = A039,
            ) { putLegacyAddress(intermediateMap, bluetoothManager) }

            DeviceInfoHelper.checkInfoIsActive(
                infoType = type.bitMap,
                androidEnum = A040,
            ) { putLegacyBondedDevices(intermediateMap, bluetoothManager) }

            // Below S this key also depends on the R level: devices older than R report
            // "notSupported" rather than a device set.
            DeviceInfoHelper.checkInfoIsActive(
                infoType = type.bitMap,
                androidEnum = A149,
            ) { putBondedDevicesIfSupported(intermediateMap, bluetoothManager) }

            DeviceInfoHelper.checkInfoIsActive(
                infoType = type.bitMap,
                androidEnum = A041,
            ) { putLegacyEnabled(intermediateMap, bluetoothManager) }
        } else {
            Logger.logw("BluetoothManagerDS", "Missing permissions #2.")
            intermediateMap.putAll(loadWithoutPermissions(type))
        }

        // Replace null or no data
        intermediateMap.forEach { (key, value) ->
            if (value.isEmpty() || value == "null") {
                // Only values of existing keys are replaced, so the map's key set is unchanged
                // while it is iterated. For example, a null read becomes the text "null" through
                // `toString` and ends up as "nullOrBlank" here, as does an empty string.
                intermediateMap[key] = "nullOrBlank"
            }
        }

        // Returns a read-only copy, so later changes to `intermediateMap` cannot reach the caller.
        return intermediateMap.toMap()
    }

    /**
     * Touches no Bluetooth API. It applies the same four activity checks as `load`, so the caller
     * sees the same set of keys, each set to "notPermitted".
     */
    private fun loadWithoutPermissions(infoType: DeviceInfoType): Map<String, String> {
        val tempMap: MutableMap<String, String> = mutableMapOf()

        DeviceInfoHelper.checkInfoIsActive(
            infoType = infoType.bitMap,
            androidEnum = A039,
        ) { putNotPermittedAddress(tempMap) }

        DeviceInfoHelper.checkInfoIsActive(
            infoType = infoType.bitMap,
            androidEnum = A040,
        ) { putNotPermittedBonded(tempMap) }

        DeviceInfoHelper.checkInfoIsActive(
            infoType = infoType.bitMap,
            androidEnum = A149,
        ) { putNotPermittedBondedDevices(tempMap) }

        DeviceInfoHelper.checkInfoIsActive(
            infoType = infoType.bitMap,
            androidEnum = A041,
        ) { putNotPermittedEnabled(tempMap) }

        return tempMap
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun putAddress(map: MutableMap<String, String>, manager: BluetoothManager) {
        // Stores the adapter address on the S-and-above path. A null address ends up as
        // "nullOrBlank" after the normalization in `load`.
        map[A039.description] = DeviceInfoUtils.checkData { readAddress(manager) }.toString()
    }

    private fun putLegacyAddress(map: MutableMap<String, String>, manager: BluetoothManager) {
        map[A039.description] = DeviceInfoUtils.checkData { readLegacyAddress(manager) }.toString()
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun readAddress(manager: BluetoothManager): String? {
        return manager.adapter.address
    }

    private fun readLegacyAddress(manager: BluetoothManager): String? {
        return manager.adapter.address
    }

    private fun putNotPermittedAddress(map: MutableMap<String, String>) {
        map[A039.description] = "notPermitted"
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun putBondedAddresses(map: MutableMap<String, String>, manager: BluetoothManager) {
        // On this path A040 holds the bonded devices' addresses as a `List<String>` rendered in
        // bracketed, comma-separated form. The legacy path below stores the `toString` of the
        // `BluetoothDevice` set instead, so this key's format depends on the SDK level.
        map[A040.description] = DeviceInfoUtils.checkData { listBondedAddresses(manager) }.toString()
    }

    private fun putLegacyBondedDevices(map: MutableMap<String, String>, manager: BluetoothManager) {
        map[A040.description] = DeviceInfoUtils.checkData { readBondedDevices(manager) }.toString()
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun listBondedAddresses(manager: BluetoothManager): List<String> {
        return manager.adapter.bondedDevices.map { it.address }
    }

    private fun readBondedDevices(manager: BluetoothManager): Set<BluetoothDevice>? {
        return manager.adapter.bondedDevices
    }

    private fun putNotPermittedBonded(map: MutableMap<String, String>) {
        map[A040.description] = "notPermitted"
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun putBondedDevices(map: MutableMap<String, String>, manager: BluetoothManager) {
        // A149 holds the `toString` of the whole bonded-device set. An empty set renders as "[]",
        // which is not empty and so is not replaced by "nullOrBlank".
        map[A149.description] = DeviceInfoUtils.checkData { readBondedDeviceSet(manager) }.toString()
    }

    private fun putBondedDevicesIfSupported(
        map: MutableMap<String, String>,
        manager: BluetoothManager,
    ) {
        // The R check here is what allows the `@RequiresApi(R)` reader below to be called from the
        // pre-S legacy path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            map[A149.description] = DeviceInfoUtils.checkData { readLegacyBondedDevices(manager) }.toString()
        } else {
            map[A149.description] = "notSupported"
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun readBondedDeviceSet(manager: BluetoothManager): Set<BluetoothDevice> {
        return manager.adapter.bondedDevices
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun readLegacyBondedDevices(manager: BluetoothManager): Set<BluetoothDevice>? {
        return manager.adapter.bondedDevices
    }

    private fun putNotPermittedBondedDevices(map: MutableMap<String, String>) {
        map[A149.description] = "notPermitted"
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun readEnabled(manager: BluetoothManager): Boolean {
        return manager.adapter.isEnabled
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun putEnabled(map: MutableMap<String, String>, manager: BluetoothManager) {
        // The Boolean from `isEnabled` is stored as "true" or "false" once `checkData` passes it
        // through and `toString` is applied.
        map[A041.description] = DeviceInfoUtils.checkData { readEnabled(manager) }.toString()
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private fun readLegacyEnabled(manager: BluetoothManager): Boolean {
        return manager.adapter.isEnabled
    }

    private fun putLegacyEnabled(map: MutableMap<String, String>, manager: BluetoothManager) {
        map[A041.description] = DeviceInfoUtils.checkData { readLegacyEnabled(manager) }.toString()
    }

    private fun putNotPermittedEnabled(map: MutableMap<String, String>) {
        map[A041.description] = "notPermitted"
    }
}

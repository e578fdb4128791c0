/*
 * Merges platform-specific parameters from six sources in order, so a key returned by a later
 * source overwrites the same key from an earlier one.
 */
package pt.sibs.xplatform.sdk.modules.deviceInfo

fun getSpecificDeviceData(
    type: DeviceInfoType
): Map<String, String?> {

    // For MINIMAL, setByteBit is called with A069's byte and bit positions before any source
    // loads, so every source reads the updated type.
    if (type == DeviceInfoType.MINIMAL) {
        AndroidSpecific.A069.apply {
            type.setByteBit(bytePosition.position, bitPosition)
        }
    }

    //Collect data from each platform-specific source
    val result = mutableMapOf<String, String?>()
    result.putAll(TelephonyManagerDS.load(type))
    result.putAll(WifiManagerDS.load(type))
    result.putAll(BluetoothManagerDS.load(type))
    result.putAll(SystemBuildManagerDS.load(type))
    result.putAll(SystemBuildManager_2DS.load(type))
    result.putAll(SIBSRootManager.load(type))

    return result
}

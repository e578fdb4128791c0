package pt.sibs.xplatform.sdk.modules.deviceInfo

/**
 * Which parameters a device-info collection reads: one bit per parameter (Common in bytes 0 to 2,
 * DeviceData in 3 to 7, AndroidSpecific in 8 to 27). MINIMAL reads the common parameters;
 * SPECIFIC_PROVIDER reads them for the provider (D) parameters.
 */
enum class DeviceInfoType(val bitMap: Array<Int>) {
    MINIMAL(Array(28) { if (it < 3) 0xFF else 0 }),
    SPECIFIC_PROVIDER(Array(28) { if (it < 8) 0xFF else 0 });

    fun setByteBit(bytePosition: Int, bitPosition: Int) {
        bitMap[bytePosition] = bitMap[bytePosition] or (1 shl bitPosition)
    }
}

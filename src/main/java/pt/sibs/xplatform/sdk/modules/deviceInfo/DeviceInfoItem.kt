package pt.sibs.xplatform.sdk.modules.deviceInfo

/**
 * A device parameter: the key it is sent under and its bit in a DeviceInfoType's bit map.
 */
interface DeviceInfoItem : DataTypeInterface {
    val description: String
    val bytePosition: BytePosition
    val bitPosition: Int

    override fun isActive(bitMap: Array<Int>): Boolean =
        bitMap.getOrElse(bytePosition.position) { 0 } and (1 shl bitPosition) != 0
}

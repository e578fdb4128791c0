package pt.sibs.xplatform.sdk.modules.deviceInfo

/**
 * Provider device parameters (D), filled from the common ones. Bytes 3 to 7 of a DeviceInfoType's bit map; the key sent is the entry's name.
 */
enum class DeviceData(override val bytePosition: BytePosition, override val bitPosition: Int) : DeviceInfoItem {
    D001(BytePosition.B03, 0),
    D002(BytePosition.B03, 1),
    D003(BytePosition.B03, 2),
    D005(BytePosition.B03, 4),
    D006(BytePosition.B03, 5),
    D008(BytePosition.B03, 7),
    D013(BytePosition.B04, 4),
    D015(BytePosition.B04, 6),
    D016(BytePosition.B04, 7),
    D017(BytePosition.B05, 0),
    D021(BytePosition.B05, 4),
    D022(BytePosition.B05, 5),
    D023(BytePosition.B05, 6),
    D024(BytePosition.B05, 7),
    D025(BytePosition.B06, 0),
    D026(BytePosition.B06, 1),
    D027(BytePosition.B06, 2),
    D028(BytePosition.B06, 3),
    D029(BytePosition.B06, 4),
    D030(BytePosition.B06, 5),
    D031(BytePosition.B06, 6),
    D032(BytePosition.B06, 7),
    D033(BytePosition.B07, 0),
    D034(BytePosition.B07, 1),
    D035(BytePosition.B07, 2);

    override val description: String get() = name
}

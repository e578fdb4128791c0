package pt.sibs.xplatform.sdk.modules.deviceInfo

/**
 * Common device parameters (C, E): read on every platform. Bytes 0 to 2 of a DeviceInfoType's bit map; the key sent is the entry's name.
 */
enum class Common(override val bytePosition: BytePosition, override val bitPosition: Int) : DeviceInfoItem {
    C001(BytePosition.B00, 0),
    C002(BytePosition.B00, 1),
    C003(BytePosition.B00, 2),
    C004(BytePosition.B00, 3),
    C005(BytePosition.B00, 4),
    C006(BytePosition.B00, 5),
    C008(BytePosition.B00, 7),
    C009(BytePosition.B01, 0),
    C010(BytePosition.B01, 1),
    C011(BytePosition.B01, 2),
    C012(BytePosition.B01, 3),
    C013(BytePosition.B01, 4),
    C014(BytePosition.B01, 5),
    C015(BytePosition.B01, 6),
    C016(BytePosition.B01, 7),
    C017(BytePosition.B02, 0),
    C018(BytePosition.B02, 1),
    E001(BytePosition.B02, 2),
    E002(BytePosition.B02, 3),
    E003(BytePosition.B02, 4),
    E004(BytePosition.B02, 5);

    override val description: String get() = name
}

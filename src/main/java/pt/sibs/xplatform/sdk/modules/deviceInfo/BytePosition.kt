package pt.sibs.xplatform.sdk.modules.deviceInfo

/**
 * Byte of a DeviceInfoType's bit map that holds an item's bit.
 */
enum class BytePosition(val position: Int) {
    B00(0),
    B01(1),
    B02(2),
    B03(3),
    B04(4),
    B05(5),
    B06(6),
    B07(7),
    B08(8),
    B09(9),
    B10(10),
    B11(11),
    B12(12),
    B13(13),
    B14(14),
    B15(15),
    B16(16),
    B17(17),
    B18(18),
    B19(19),
    B20(20),
    B21(21),
    B22(22),
    B23(23),
    B24(24),
    B25(25),
    B26(26),
    B27(27)
}

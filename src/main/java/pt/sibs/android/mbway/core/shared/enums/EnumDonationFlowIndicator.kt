package pt.sibs.android.mbway.core.shared.enums

/**
 * This enum contains the Indicator of the Donation Flow (1 - Menu, 2 - QR Code)
 * @param code
 */
enum class EnumDonationFlowIndicator(val code: String) {
    /**
     * Codes are strings, so compare with "1" and "2", not with numbers.
     */
    MENU("1"),
    QR_CODE("2")
}

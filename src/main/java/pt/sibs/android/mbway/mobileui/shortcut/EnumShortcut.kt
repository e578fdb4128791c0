/*
 * Maps each shortcut action string to its enum constant; fromAction returns null for a null or
 * unmatched action.
 */
package pt.sibs.android.mbway.mobileui.shortcut

enum class EnumShortcut(val action: String) {
    REQUEST_MONEY ("requestMoney"),
    BILL_SPLIT ("billsplit"),
    SEND_MONEY ("sendMoney"),
    PAYMENT_QRCODE ("paymentQRCODE");

    companion object {
        fun fromAction(action: String?): EnumShortcut? {
            return values().find { it.action == action}
        }
    }
}

/*
 * Maps each named request to a fixed Int code. getByCode turns a received code back into its
 * constant and falls back to DEFAULT for any code that no constant carries.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class EnumRequestCodes(var code: Int) {
    SPLASH_ACTIVITY_REQUEST_CODE(0),
    REQUEST_READ_SMS_ACTIVATION(1),
    REQUEST_READ_CONTACTS_PERMISSION(2),
    REQUEST_LOCATION_PERMISSION(3),
    REQUEST_CAMERA(4),
    ACTIVITIES_FILTER_RESULTS(5),
    ACTIVITIES_FILTER_MB_NET_RESULTS(6),
    ADD_CARD(7),
    CHANGE_PIN_KEY(8),
    PAYMENT_OPTIONS(9),
    SPLASH_PUSH_ACTIVITY_REQUEST_CODE(10),
    IN_APP_OPERATIVE_REQUEST_CODE(11),
    EDIT_PROFILE(12),
    DEVICE_EDIT(13),
    NFC_PAYMENT_WITH_APP_CLOSED(14),
    BIOMETRIC_SETTINGS(15),
    PRIVACY_SETTINGS(16),
    LOCK_CODE_SETTINGS(17),
    SET_LIMITS(18),
    SHORTCUT(19),
    DONATIONS_EMAIL_CONFIRM(20),
    /**
     * LOCK_CODE_AUTH is declared out of numeric order with 35. No two constants share a code, so
     * its position changes only the ordinal. It does not change any code or any getByCode result.
     */
    LOCK_CODE_AUTH(35),
    SELECT_COUNTRY(21),
    DEFAULT(-1),
    NFC_PAYMENT_REQUEST_PIN(22),
    CARD_DETAIL(23),
    CARD_ORDER(24),
    NEWS(25),
    CHALLENGE_ENROLLMENT(26),
    FILTER_DATE(27),
    GIF(28),
    ADD_NEW_DEVICE(29),
    EGOI_NOTIFICATION(30),
    SUSPENDED_BY_INACTIVITY(31),
    SHOPPING_PREFERENCES(32),
    REQUEST_NOTIFICATION_PERMISSION(33),
    SCHEME_ORDER(34);

    companion object {
        /**
         * Linear scan in declaration order, so the earlier constant wins on a shared code:
         * each constant should carry its own code.
         */
        fun getByCode (code: Int): EnumRequestCodes {
            values().forEach {
                if (code == it.code) {
                    return it
                }
            }
            // Reached for any unmatched code, e.g. 99 or -5. getByCode(-1) also returns DEFAULT,
            // so a caller cannot tell an explicit -1 from an unknown code.
            return DEFAULT
        }
    }
}

/*
 * Maps string icon ids to a static drawable and an optional Lottie raw animation. getEnumIcons
 * resolves an id back to its constant with a linear search. Entries whose drawableID is -1 only
 * have an animation, and entries without animationID keep it as null.
 */
package pt.sibs.android.mbway.core.shared.enums

import androidx.annotation.DrawableRes
import pt.sibs.android.mbway.R

/**
 * Enum that handles all the Icons for the application
 *
 * @param iconID key for the specific icon
 * @param drawableID for the Icon, -1 when the Icon only has an animation
 * @param animationID Animation ID for the Icon
 */
enum class EnumIcons(val iconID: String, @DrawableRes val drawableID: Int, val animationID: Int? = null) {
    /**
     * iconID strings must stay unique, because getEnumIcons returns the first exact match. Ids run
     * "1" to "27", then jump to "996".
     */
    SAD_FACE("1", R.drawable.ic_sdk_sad_face),
    LOCKER_WHITE("2", R.drawable.ic_sdk_padlock),
    MBWY_LOGO("3", R.drawable.ic_sdk_mbway),
    SUCCESS("4", R.drawable.ic_sdk_success),
    /**
     * The three-argument form sets both a drawable and an animation, so this icon also has a
     * static image.
     */
    SMS_SUCCESS("5", R.drawable.ic_sdk_sms_success, R.raw.lottie_notification),
    REQUEST_MONEY("6", R.drawable.ic_sdk_request_money, R.raw.lottie_request_money),
    BILL_SPLIT("7", R.drawable.ic_sdk_bill_split, R.raw.lottie_billsplit),
    SEND_MONEY("8", R.drawable.ic_sdk_send_money, R.raw.lottie_send_money),
    SCA_SUCCESS("9", R.drawable.ic_sdk_sca_success, R.raw.lottie_authentication),
    DONATIONS_SUCCESS("10", R.drawable.ic_sdk_donation_success),
    ASSOCIATOR_SUCCESS("11", R.drawable.ic_sdk_associator_success, R.raw.lottie_association),
    /**
     * With drawableID set to -1 there is no drawable resource for this id, and only the animation
     * can be shown.
     */
    CONFIRM_STATIC_QR_SUCCESS("12", -1, animationID = R.raw.lottie_confirm_static_qr),
    REJECT_STATIC_QR_SUCCESS("13", R.drawable.ic_sdk_reject_static_qr),
    ONE_CLICK_CONFIRM("14", -1, animationID = R.raw.lottie_confirm_one_click_contract),
    ONE_CLICK_REJECT("15", R.drawable.ic_reject_one_click_contract),
    LOCKER("16", R.drawable.ic_padlock_blocked),
    CASHOUT_REJECT("17", R.drawable.ic_cashout_reject),
    QR_CODE_REQUEST_MONEY_PAYER_REJECT("18", R.drawable.ic_qrcode_request_money_reject),
    ADD_NEW_DEVICE_SUCCESS("19", R.drawable.ic_device_added),
    SUSPENDED_BY_INACTIVITY("20", R.drawable.ic_open_door),
    SEND("21", R.drawable.ic_duplicate_transfer_popup),
    WAITING_CLOCK("22", R.drawable.ic_waiting_clock),
    WEARABLE_PIN("23", R.drawable.ic_wearable_pin),
    ACV_AUTHORIZATION_CONFIRM("24", R.drawable.ic_confirm_acv, R.raw.lottie_confirm_acv),
    ADD_TICKET_SUCCESS("25", R.drawable.ic_add_ticket_success, R.raw.lottie_add_ticket),
    SCA_REJECT_SUCCESS("26", R.drawable.ic_dialog_auth_refuse),
    VERIFIED_BIOMETRICS_SUCCESS("27", R.drawable.ic_verified_joined_success, R.raw.lottie_verified_success),
    TALK("996", R.drawable.ic_talk),
    QR_CODE_REQUEST_MONEY_OWNER_SUCCESS("997", -1, animationID = R.raw.lottie_qrcode_request_money_success),
    QR_CODE_REQUEST_MONEY_OWNER_REJECT("998", R.drawable.ic_qrcode_cancel),
    PURCHASE_SUCCESS("999", -1, animationID = R.raw.lottie_purchase_success),
    /**
     * The last constant ends with a semicolon, which Kotlin requires before the companion object.
     */
    QR_CODE_EXPIRED("1000", R.drawable.ic_qrcode_expired);

    companion object {
        /**
         * Returns defaultIcon (SAD_FACE unless another is passed) for a null type or for an id
         * that no constant matches. Matching is exact string equality, so "01" or " 1" falls back
         * to the default.
         */
        fun getEnumIcons(type: String?, defaultIcon: EnumIcons = SAD_FACE): EnumIcons {
            type ?: return defaultIcon
            // Scans in declaration order and stops at the first hit, so getEnumIcons("25") returns
            // ADD_TICKET_SUCCESS after 25 comparisons.
            values().forEach {
                if (it.iconID == type)
                    return it
            }

            return defaultIcon
        }
    }
}

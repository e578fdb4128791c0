package pt.sibs.android.mbway.core.shared.enums

/**
 * Enum Class with the fields of the in app operation response
 *
 * @param key of the field
 */
enum class EnumInAppOperationResponseFields(val key: String) {
    /**
     * Same strings as EnumInAppOperation.RESP_STATUS and RESP_PURCHASE_TOKEN.
     */
    STATUS("status"),
    PURCHASE_TOKEN("purchaseToken")
}

package pt.sibs.android.mbway.core.shared.enums

/**
 * Defines the contact type for the merchant to contact it
 *
 * @param code for the contact value
 */
enum class EnumMerchantContactType(val code: String) {
    EMAIL("MAI"),
    SMS("SMS"),
    CALL("CAL"),
    DEFAULT("");

    companion object {
        /**
         * Null and unmatched codes return DEFAULT, so the result is never null. Matching is exact,
         * e.g. "mai" gives DEFAULT.
         */
        fun getEnumMerchantContactType(code: String?): EnumMerchantContactType {
            code ?: return DEFAULT
            values().forEach {
                if (it.code == code)
                    return it
            }
            return DEFAULT
        }
    }
}

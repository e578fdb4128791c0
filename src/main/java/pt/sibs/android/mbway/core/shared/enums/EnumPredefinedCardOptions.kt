/*
 * Pairs card options with numeric codes 0 to 3, plus a DEFAULT of -1.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class EnumPredefinedCardOptions(val code: Int) {
    PAY_WITH_QR_CODE(0),
    PAY_WITH_NFC(1),
    PAY_WITH_PHONE_NUMBER(2),
    RECEIVE_TRANSFERS(3),
    DEFAULT(-1);

    companion object {
        /**
         * Null or unmatched codes, e.g. 7, return DEFAULT; 2 gives PAY_WITH_PHONE_NUMBER.
         */
        fun getPredefinedCardOptionsCode(code: Int?): EnumPredefinedCardOptions {
            code?.let {
                for (typeCode in values()) {
                    if (it == typeCode.code) {
                        return typeCode
                    }
                }
            }
            return DEFAULT
        }
    }
}

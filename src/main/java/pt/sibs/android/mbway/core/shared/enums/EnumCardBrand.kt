/*
 * Card brands keyed by a one-character code, each with a logo drawable and security code title
 * strings, plus a lookup from a raw code. Only AMEX sets hasEmbossing and has a distinct embossed
 * title; the others repeat one title.
 */
package pt.sibs.android.mbway.core.shared.enums

import pt.sibs.android.mbway.R

enum class EnumCardBrand(var virtualCardCode: String, var virtualCardBrandRes: Int, var virtualCardSecurityCodeTitleRes: Int,  var hasEmbossing: Boolean, var virtualCardSecurityCodeTitleResWithEmbossing: Int) {
    VISA("C", R.drawable.logo_visa,  R.string.mbNetCreatedCardSecurityCodeVisa, false, R.string.mbNetCreatedCardSecurityCodeVisa),
    MASTERCARD("A", R.drawable.logo_mastercard,  R.string.mbNetCreatedCardSecurityCodeMastercard, false, R.string.mbNetCreatedCardSecurityCodeMastercard),
    UPI("J", R.drawable.logo_union_pay, R.string.mbNetCreatedCardSecurityCodeUnionPay, false, R.string.mbNetCreatedCardSecurityCodeUnionPay),
    AMEX("3", R.drawable.logo_american_express, R.string.mbNetCreatedCardSecurityCodeAmex, true, R.string.mbNetCreatedCardSecurityCodeAmexEmbossing),
    /**
     * EMPTY is the fallback brand, with logo resource 0 and the VISA titles.
     */
    EMPTY("", 0, R.string.mbNetCreatedCardSecurityCodeVisa, false, R.string.mbNetCreatedCardSecurityCodeVisa);

    companion object {
        /**
         * Trims characters up to a space and ignores case, so " c" gives VISA; null, blank or
         * unknown codes give EMPTY.
         */
        fun getEnumVirtualCardBrand(brandCode: String?): EnumCardBrand {
            brandCode?.let {
                for (brandEnum in values()) {
                    if(brandCode.trim { c -> c <= ' ' }.equals(brandEnum.virtualCardCode, ignoreCase = true)) {
                        return brandEnum
                    }
                }
            }
            return EMPTY
        }
    }
}

/*
 * Bundles a logo URL with resource ids, amounts and a currency code; every other field defaults to
 * -1, except currency, which defaults to the EUR code.
 */
package pt.sibs.android.mbway.mobileui.components.cardwithprogress

import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode

data class CustomCardWithProgressComponentFields(
    val logoUrl: String,
    val typeTextId: Int = -1,
    val errorLogoDrawableId: Int = -1,
    val amountLabelId: Int = -1,
    val amount: Int = -1,
    val currencyCode: Int = EnumCurrencyCode.EUR.code,
    val maxAmount: Int = -1,
    val amountProgressTextId: Int = -1,
    val amountAbsentProgressTextId: Int = -1
)

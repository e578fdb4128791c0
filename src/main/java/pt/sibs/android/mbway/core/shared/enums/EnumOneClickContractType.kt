/*
 * Pairs each contract type's numeric code with a string resource id for its label; getValueByCode
 * returns null for unmatched codes.
 */
package pt.sibs.android.mbway.core.shared.enums

import pt.sibs.android.mbway.R

enum class EnumOneClickContractType(val code: Int, val textId: Int) {
    ONLINE_PURCHASE(1, R.string.oneClickTypeOnlineOrderV2),
    MONTHLY_SUBSCRIPTION(2, R.string.oneClickTypeMonthlySubscriptionV2);

    companion object {
        fun getValueByCode(code: Int): EnumOneClickContractType? {
            return values().firstOrNull { it.code == code }
        }
    }
}

/*
 * Maps a numeric operation type code to an EnumFinancialOperation, using the code field that
 * matches the feature, and marks which operations show their amount inline.
 */
@file:JvmName("EnumFinancialOperationKt")

package pt.sibs.android.mbway.core.shared.enums

/**
 * Scans values() in declaration order and returns the first match, so if two constants share a
 * code the earlier one wins. MBNET compares mbNetTypeCode and every other feature compares
 * oneClickTypeCode.
 */
fun getFinancialOperationByCode(typeCode: Int?, feature: EnumFeatures): EnumFinancialOperation? {
    EnumFinancialOperation.values().forEach {
        if (feature == EnumFeatures.MBNET) {
            if (typeCode?.let { code -> it.mbNetTypeCode == code } == true)
                return it
        } else {
            if (typeCode?.let { code -> it.oneClickTypeCode == code } == true)
                return it
        }
    }
    // Reached when typeCode is null or no constant carries that code for the chosen feature.
    return null
}


/**
 * A null receiver falls through to else and gives false, as does any operation not listed.
 */
fun EnumFinancialOperation?.shouldShowInlineAmount() = when(this) {
    EnumFinancialOperation.HIST_MBNET_AUTHORISATION_CANCELATION,
    EnumFinancialOperation.HIST_MBNET_AUTHORISATION_CANCELATION_2,
    EnumFinancialOperation.HIST_MBNET_CREDIT_AUTHORISATION,
    EnumFinancialOperation.HIST_MBNET_IMMEDIATE_PAYMENT_AUTHORIZATION,
    EnumFinancialOperation.HIST_MBNET_NATIONAL_AUTHORISATION,
    EnumFinancialOperation.HIST_MBNET_NATIONAL_AUTHORISATION_CANCELATION,
    EnumFinancialOperation.HIST_MBNET_PERSONAL_PAYMENT_AUTHORISATION,
    EnumFinancialOperation.HIST_MBNET_POS_AUTHORISATION,
    EnumFinancialOperation.HIST_MBNET_PURCHASE_AUTHORISATION,
    EnumFinancialOperation.HIST_MBNET_PURCHASE_AUTHORISATION_2,
    EnumFinancialOperation.HIST_ONE_CLICK_PAYMENT_AUTHORISATION,
    EnumFinancialOperation.HIST_ONE_CLICK_AUTHORISATION_CANCELATION -> true
    else -> false
}

package pt.sibs.android.mbway.mobileui.viewmodels.oneclick

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumOneClickContractState
import pt.sibs.android.mbway.core.shared.enums.EnumOneClickContractType
import pt.sibs.android.mbway.mobileui.components.cardwithprogress.CustomCardWithProgressComponentFields

/**
 * -1 is passed wherever a field does not apply to the contract's state.
 */
fun OneClickContractDetailsViewModel.toCustomCardWithProgressFields(): CustomCardWithProgressComponentFields {
    // Only an active contract shows spending progress. Spent is the limit minus the remaining
    // amount, with nulls counted as 0. A limit of 100 with 30 remaining gives 70.
    val isActive = oneClickContractState == EnumOneClickContractState.ACTIVE
    return CustomCardWithProgressComponentFields(
        merchantLogoURL.orEmpty(),
        type?.textId ?: -1,
        R.drawable.ic_one_click_rounded,
        getAmountLabelId(oneClickContractState, type),
        if (isActive) (amountLimit ?: 0) - (amountRemaining ?: 0) else -1,
        currencyCode.code,
        if (isActive) amountLimit ?: 0 else -1,
        if (isActive) R.string.oneClickSettingsLimitWithoutPinLabel else -1,
        when (oneClickContractState) {
            // Only expired and suspended contracts get a status label.
            EnumOneClickContractState.EXPIRED -> R.string.oneClickSettingsExpiredLabel
            EnumOneClickContractState.SUSPENDED -> R.string.oneClickSettingsSuspendedLabel
            else -> -1
        },
    )
}

/**
 * A non-active or null state gives -1 whatever the type.
 */
fun getAmountLabelId(state: EnumOneClickContractState?, type: EnumOneClickContractType?): Int = when {
    state != EnumOneClickContractState.ACTIVE -> -1
    type == EnumOneClickContractType.MONTHLY_SUBSCRIPTION -> R.string.oneClickSettingsThisMonthSpentV2
    else -> R.string.oneClickSettingsThisMonthSpent
}

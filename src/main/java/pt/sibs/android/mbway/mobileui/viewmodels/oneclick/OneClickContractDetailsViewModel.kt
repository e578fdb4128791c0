/*
 * Extends a base one-click contract with movements, minimum and maximum limits and a terms URL,
 * and maps the result to card-with-progress component fields. The secondary constructor builds the
 * detailed model from a base model. The mapping shows amounts only for active contracts and uses
 * -1 where a value is absent or not shown.
 */
package pt.sibs.android.mbway.mobileui.viewmodels.oneclick

import java.util.Date
import kotlinx.parcelize.Parcelize
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.FinancialOperation
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumOneClickContractState
import pt.sibs.android.mbway.core.shared.enums.EnumOneClickContractType
import pt.sibs.android.mbway.mobileui.components.cardwithprogress.CustomCardWithProgressComponentFields

/**
 * Parcelize generates parcel code from the primary constructor parameters, so a parameter added
 * there is parcelled too.
 */
@Parcelize
class OneClickContractDetailsViewModel(
    override var id: String? = null,
    override var expirationDate: Date? = null,
    override val type: EnumOneClickContractType? = null,
    override val merchantName: String? = null,
    override val merchantLogoURL: String? = null,
    override var oneClickContractState: EnumOneClickContractState? = null,
    override val currencyCode: EnumCurrencyCode = EnumCurrencyCode.EUR,
    override var amountLimit: Int? = null,
    override var amountRemaining: Int? = null,
    override var issuingDate: Date? = null,
    override var virtualCardTemporaryPanId: String? = null,
    val movements: List<FinancialOperation> = ArrayList(),
    val minLimit: Int = 0,
    val maxLimit: Int = 0,
    val termsAndConditionsUrl: String? = null
) : OneClickContractViewModel(
    id,
    expirationDate,
    type,
    merchantName,
    merchantLogoURL,
    oneClickContractState,
    currencyCode,
    amountLimit,
    amountRemaining,
    issuingDate,
    virtualCardTemporaryPanId
) {

    /**
     * Copies the base fields, but the given currency and remaining amount win over the base
     * values, and currency falls back to EUR when both are null. For example, a null remaining
     * amount with a base value of 300 keeps 300. A null base leaves the other copied fields null.
     */
    constructor(
        baseOneClickContractViewModel: OneClickContractViewModel? = null,
        movements: List<FinancialOperation> = ArrayList(),
        minLimit: Int = 0,
        maxLimit: Int = 0,
        termsAndConditionsUrl: String? = null,
        amountRemaining: Int? = null,
        currencyCode: EnumCurrencyCode? = null
    ) : this(
        baseOneClickContractViewModel?.id,
        baseOneClickContractViewModel?.expirationDate,
        baseOneClickContractViewModel?.type,
        baseOneClickContractViewModel?.merchantName,
        baseOneClickContractViewModel?.merchantLogoURL,
        baseOneClickContractViewModel?.oneClickContractState,
        currencyCode ?: baseOneClickContractViewModel?.currencyCode ?: EnumCurrencyCode.EUR,
        baseOneClickContractViewModel?.amountLimit,
        amountRemaining ?: baseOneClickContractViewModel?.amountRemaining,
        baseOneClickContractViewModel?.issuingDate,
        baseOneClickContractViewModel?.virtualCardTemporaryPanId,
        movements,
        minLimit,
        maxLimit,
        termsAndConditionsUrl
    )
}

fun OneClickContractDetailsViewModel.toCustomCardWithProgressFields(): CustomCardWithProgressComponentFields {
    val isActive = oneClickContractState == EnumOneClickContractState.ACTIVE
    // Spent is limit minus remaining, with nulls counted as zero, so a limit of 500 and 200
    // remaining give 300. When the contract is inactive, spent, limit and limit label are -1, and
    // the status label is set only for EXPIRED or SUSPENDED.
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
            EnumOneClickContractState.EXPIRED -> R.string.oneClickSettingsExpiredLabel
            EnumOneClickContractState.SUSPENDED -> R.string.oneClickSettingsSuspendedLabel
            else -> -1
        },
    )
}

/**
 * Any state other than ACTIVE, null included, gives -1 before the type is checked. Active monthly
 * subscriptions get the V2 label; any other type, null included, gets the plain one.
 */
fun getAmountLabelId(state: EnumOneClickContractState?, type: EnumOneClickContractType?): Int = when {
    state != EnumOneClickContractState.ACTIVE -> -1
    type == EnumOneClickContractType.MONTHLY_SUBSCRIPTION -> R.string.oneClickSettingsThisMonthSpentV2
    else -> R.string.oneClickSettingsThisMonthSpent
}

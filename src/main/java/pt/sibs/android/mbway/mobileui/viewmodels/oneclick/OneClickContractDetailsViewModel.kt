package pt.sibs.android.mbway.mobileui.viewmodels.oneclick

import java.util.Date
import kotlinx.parcelize.Parcelize
import pt.sibs.android.mbway.core.entities.FinancialOperation
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumOneClickContractState
import pt.sibs.android.mbway.core.shared.enums.EnumOneClickContractType

/**
 * Every inherited field is passed on to OneClickContractViewModel unchanged. The detail-only
 * fields (movements, limits, terms URL) live just here. Both limits default to 0.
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
     * Precedence for currencyCode is explicit argument, then the base model's code, then EUR. An
     * explicit amountRemaining likewise replaces the base value. A null base leaves every other
     * inherited field null.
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

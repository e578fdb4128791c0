package pt.sibs.android.mbway.repositories.sdk.models.oneclick

import java.util.Date
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumOneClickContractType

/**
 * updateAction is an EnumOneClickContractUpdateAction code: suspend, reactivate, new limit and expiration, new card.
 */
class UpdateOneClickContractRequestModel(
    val cardId: String?,
    val contractId: String?,
    val currencyCode: EnumCurrencyCode,
    val password: String,
    val anchored: Boolean,
    val updateAction: String,
    val maxAmount: Int,
    val expirationDate: Date,
    val contractType: EnumOneClickContractType? = null,
    val virtualCardTemporaryPanId: String? = null
)

package pt.sibs.android.mbway.repositories.sdk.models.oneclick

import java.util.Date
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode

/**
 * Accepts the contract a merchant asked for (its operation), paid with the card, up to the limit without PIN, until the expiration date.
 */
class ConfirmOneClickContractRequestModel(
    val pin: String,
    val biometric: Boolean,
    val operationPlayerCode: String,
    val cardIdc: String,
    val limitAmount: Int,
    val expirationDate: Date,
    val currencyCode: EnumCurrencyCode
)

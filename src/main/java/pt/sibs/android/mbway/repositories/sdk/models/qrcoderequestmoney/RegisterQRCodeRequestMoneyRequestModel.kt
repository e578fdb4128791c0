/*
 * Request to register a money request QR code; description is the only optional field.
 */
package pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney

import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode

data class RegisterQRCodeRequestMoneyRequestModel(
    val cardIdc: String,
    val amount: Int,
    val currencyCode: EnumCurrencyCode,
    val description: String?
)

/*
 * The scanned QR code text together with the chosen card's idc.
 */
package pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney

data class ValidateQRCodeRequestMoneyRequestModel(val cardIdc: String, val qrCodeData: String)

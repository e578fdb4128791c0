/*
 * Cancels a money request QR code by its operation player code.
 */
package pt.sibs.android.mbway.repositories.sdk.models.qrcoderequestmoney

data class CancelQRCodeRequestMoneyRequestModel(val operationPlayerCode: String)

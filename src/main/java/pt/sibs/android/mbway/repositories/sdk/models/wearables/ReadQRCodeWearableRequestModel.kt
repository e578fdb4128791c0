/*
 * PIN, termsCheck, ccbCheck and the raw QR text read from a wearable.
 */
package pt.sibs.android.mbway.repositories.sdk.models.wearables

class ReadQRCodeWearableRequestModel(val pin: String, val termsCheck: Boolean, val ccbCheck: Boolean, val qrCodeData: String)

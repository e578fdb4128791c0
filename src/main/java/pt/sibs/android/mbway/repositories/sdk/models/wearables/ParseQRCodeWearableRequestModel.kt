/*
 * Wraps the raw text read from a wearable's QR code, for parsing.
 */
package pt.sibs.android.mbway.repositories.sdk.models.wearables

class ParseQRCodeWearableRequestModel(val qrCodeData: String)

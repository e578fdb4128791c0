/*
 * Holds only the scanned QR code text, for parsing.
 */
package pt.sibs.android.mbway.repositories.sdk.models.adddevice

class ParseQRCodeNewDeviceRequestModel(val qrCodeData: String)

/*
 * Wraps one non-null QR code string that is fixed at construction.
 */
package pt.sibs.android.mbway.core.gatewaymodels.registerstaticqrcode

class RegisterStaticQRCodeRequestGatewayModel (val qrCodeString: String)

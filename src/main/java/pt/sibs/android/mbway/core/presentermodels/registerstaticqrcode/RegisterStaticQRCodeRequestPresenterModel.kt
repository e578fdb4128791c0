/*
 * Wraps one immutable, non-null QR code string for a registration request.
 */
package pt.sibs.android.mbway.core.presentermodels.registerstaticqrcode

class RegisterStaticQRCodeRequestPresenterModel (val qrCodeString: String)

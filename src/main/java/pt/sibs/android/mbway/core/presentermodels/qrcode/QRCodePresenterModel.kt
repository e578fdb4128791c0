/*
 * Extends BaseSDKResponse with QR code details: entityCodeHMAC and type start as null, while
 * amount and currency start as empty strings rather than null.
 */
package pt.sibs.android.mbway.core.presentermodels.qrcode

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.model.QRCodeType

class QRCodePresenterModel : BaseSDKResponse() {
    var entityCodeHMAC: String? = null
    var type: QRCodeType? = null
    var amount: String = ""
    var currency: String = ""
}

package pt.sibs.android.mbway.core.gatewaymodels.payments

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.model.QRCodeType

class PaymentQRCodeResponseGatewayModel : BaseSDKResponse() {

    var type: QRCodeType? = null
    /**
     * amount and currency are lateinit; reading them before assignment throws.
     */
    lateinit var amount: String
    lateinit var currency: String
    var operationPlayerCode: String? = null
    /** A charity's QR code carries the HMAC of the charity's entity code. */
    var entityCodeHMAC: String? = null

}

/*
 * Extends BaseSDKResponse with a single mutable order identifier.
 */
package pt.sibs.android.mbway.core.gatewaymodels.confirmstaticqrcodepayment

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ConfirmStaticQRCodePaymentResponseGatewayModel : BaseSDKResponse() {

    /**
     * Null until something assigns it after construction.
     */
    var orderId: String? = null
}

/*
 * An empty BaseSDKResponse subclass whose data comes only from inherited members.
 */
package pt.sibs.android.mbway.core.gatewaymodels.rejectstaticqrcodepayment

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class RejectStaticQRCodePaymentResponseGatewayModel : BaseSDKResponse() {
}

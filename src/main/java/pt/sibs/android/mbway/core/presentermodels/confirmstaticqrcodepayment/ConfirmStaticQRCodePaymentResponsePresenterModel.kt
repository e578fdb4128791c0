/*
 * Payment confirmation response that adds a nullable order id to the shared SDK response base.
 */
package pt.sibs.android.mbway.core.presentermodels.confirmstaticqrcodepayment

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ConfirmStaticQRCodePaymentResponsePresenterModel : BaseSDKResponse() {

    var orderId: String? = null

}

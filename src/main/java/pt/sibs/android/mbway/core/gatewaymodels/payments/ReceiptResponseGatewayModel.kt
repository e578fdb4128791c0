/*
 * Extends BaseSDKResponse with a boxed byte array that starts empty and an isPdf flag that starts
 * false.
 */
package pt.sibs.android.mbway.core.gatewaymodels.payments

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ReceiptResponseGatewayModel : BaseSDKResponse() {

    var isPdf: Boolean = false
    var fileData: Array<Byte> = arrayOf()
}

package pt.sibs.android.mbway.repositories.sdk.models.payment

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * What the merchant's app is answered with: the status and the purchase token (empty unless the payment was paid).
 */
class RegisterFinancialOperationResponseModel : BaseSDKResponse() {
    var operationPlayerCode: String? = null
    var status: String? = null
    var purchaseToken: String? = null
}

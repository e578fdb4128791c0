package pt.sibs.android.mbway.repositories.sdk.models.payment

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * What the merchant's app is answered with: s1 the status, s2 the purchase token (empty unless the payment was paid).
 */
class RegisterFinancialOperationResponseModel : BaseSDKResponse() {
    var operationPlayerCode: String? = null
    var s1: String? = null
    var s2: String? = null
}

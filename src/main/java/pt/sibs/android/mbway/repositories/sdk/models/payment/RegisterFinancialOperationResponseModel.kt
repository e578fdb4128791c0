package pt.sibs.android.mbway.repositories.sdk.models.payment

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * s1 and s2 are the two halves of the payment token the terminal reads.
 */
class RegisterFinancialOperationResponseModel : BaseSDKResponse() {
    var operationPlayerCode: String? = null
    var s1: String? = null
    var s2: String? = null
}

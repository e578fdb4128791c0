package pt.sibs.android.mbway.core.gatewaymodels.donations

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class DonationsSendResponseGatewayModel : BaseSDKResponse() {
    /**
     * All six fields default to null, so each one must be null-checked before use.
     */
    var operationCode: String? = null
    var operationTypeCode: Int? = null
    var operationPlayerCode: String? = null
    var fileCode: String? = null
    var fileTypeCode: String? = null
    var paymentEntityContacts : String? = null
}

/*
 * Donation send response that adds operation, file and contact identifiers to BaseSDKResponse;
 * each starts null and may stay unset.
 */
package pt.sibs.android.mbway.core.presentermodels.donations

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class DonationsSendResponsePresenterModel: BaseSDKResponse() {
    var operationCode : String? = null
    var operationPlayerCode : String? = null
    var operationTypeCode : Int? = null
    var fileCode : String? = null
    var fileTypeCode : String? = null
    var paymentEntityContacts : String? = null
}

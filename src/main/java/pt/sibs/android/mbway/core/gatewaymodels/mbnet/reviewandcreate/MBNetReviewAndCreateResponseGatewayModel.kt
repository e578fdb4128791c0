package pt.sibs.android.mbway.core.gatewaymodels.mbnet.reviewandcreate

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Response extending BaseSDKResponse with a flat set of virtual card attributes, each null until
 * assigned, so readers must handle every one being absent.
 */
class MBNetReviewAndCreateResponseGatewayModel : BaseSDKResponse() {
    var currencyCode: Int? = null
    /**
     * This and currencyCode are the only Int fields; the other added fields are Strings.
     */
    var virtualCardAmountLimit: Int? = null
    var virtualCardBankCode: String? = null
    var virtualCardBrandType: String? = null
    var virtualCardDescription: String? = null
    var virtualCardIdc: String? = null
    var virtualCardMaskedPAN: String? = null
    var virtualCardPAN: String? = null
    var virtualCardRenewalPolicy: String? = null
    var virtualCardSecurityCode: String? = null
    var virtualCardSecurityCodeEmbossing: String? = null
    var virtualExpirationDate: String? = null
}

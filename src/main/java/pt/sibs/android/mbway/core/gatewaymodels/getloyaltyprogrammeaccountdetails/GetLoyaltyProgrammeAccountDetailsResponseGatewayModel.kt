/*
 * Response model that extends BaseSDKResponse with a list of loyalty programme account data.
 */
package pt.sibs.android.mbway.core.gatewaymodels.getloyaltyprogrammeaccountdetails

import pt.sibs.android.mbway.core.entities.LoyaltyProgrammeAccountData
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class GetLoyaltyProgrammeAccountDetailsResponseGatewayModel : BaseSDKResponse() {
    /**
     * Null until assigned, so readers must handle null separately from an empty list.
     */
    var loyaltyProgrammeData: List<LoyaltyProgrammeAccountData>? = null
}

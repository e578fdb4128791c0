/*
 * Declares the gateway boundary for fetching loyalty programme account details. A caller passes a
 * request model and receives the response model through a callback instead of a return value.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.getloyaltyprogrammeaccountdetails.GetLoyaltyProgrammeAccountDetailsRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.getloyaltyprogrammeaccountdetails.GetLoyaltyProgrammeAccountDetailsResponseGatewayModel

interface LoyaltyProgrammeGatewayContract {

        fun getLoyaltyProgrammeAccountDetails(
            request: GetLoyaltyProgrammeAccountDetailsRequestGatewayModel,
            callback: ((GetLoyaltyProgrammeAccountDetailsResponseGatewayModel) -> Unit)
        )
}

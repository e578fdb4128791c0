/*
 * Asks the backend SDK, behind the PIN, for the loyalty programme accounts of the given card idcs.
 * Each returned account is wrapped in LoyaltyProgrammeAccountData, in the SDK's order, inside a
 * response that carries the status code.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.entities.LoyaltyProgrammeAccountData
import pt.sibs.android.mbway.core.gatewaycontracts.LoyaltyProgrammeGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.getloyaltyprogrammeaccountdetails.GetLoyaltyProgrammeAccountDetailsRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.getloyaltyprogrammeaccountdetails.GetLoyaltyProgrammeAccountDetailsResponseGatewayModel
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class LoyaltyProgrammeGateway : LoyaltyProgrammeGatewayContract {

    override fun getLoyaltyProgrammeAccountDetails(
        request: GetLoyaltyProgrammeAccountDetailsRequestGatewayModel,
        callback: (GetLoyaltyProgrammeAccountDetailsResponseGatewayModel) -> Unit
    ) {
        MBWayAppSDK.getLoyaltyProgrammeAccountDetails(request.idcList, request.pin) { statusCode, accounts ->
            callback(GetLoyaltyProgrammeAccountDetailsResponseGatewayModel().withSDKStatus(statusCode).apply {
                // An empty list from the SDK leaves loyaltyProgrammeData as an empty list, not
                // null.
                loyaltyProgrammeData = accounts.map { LoyaltyProgrammeAccountData(it) }
            })
        }
    }
}

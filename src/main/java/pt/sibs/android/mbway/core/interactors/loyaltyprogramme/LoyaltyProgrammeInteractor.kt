/*
 * Fetches loyalty programme account details through the gateway. The presenter request's idcList,
 * PIN and touchId go into a gateway request model, and the gateway's answer becomes a presenter
 * response passed through withStatusOf, with loyaltyProgrammeData copied across.
 */
package pt.sibs.android.mbway.core.interactors.loyaltyprogramme

import pt.sibs.android.mbway.core.gatewaycontracts.LoyaltyProgrammeGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.getloyaltyprogrammeaccountdetails.GetLoyaltyProgrammeAccountDetailsRequestGatewayModel
import pt.sibs.android.mbway.core.interactors.activation.withStatusOf
import pt.sibs.android.mbway.core.presentermodels.getloyaltyprogrammeaccountdetails.GetLoyaltyProgrammeAccountDetailsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.getloyaltyprogrammeaccountdetails.GetLoyaltyProgrammeAccountDetailsResponsePresenterModel
import pt.sibs.android.mbway.repositories.gateway.LoyaltyProgrammeGateway

class LoyaltyProgrammeInteractor : LoyaltyProgrammeInteractorContract {

    /**
     * Typed by the contract, so any LoyaltyProgrammeGatewayContract can replace the default before
     * a call.
     */
    var gateway: LoyaltyProgrammeGatewayContract = LoyaltyProgrammeGateway()

    override fun getLoyaltyProgrammeAccountDetails(
        request: GetLoyaltyProgrammeAccountDetailsRequestPresenterModel,
        callback: (GetLoyaltyProgrammeAccountDetailsResponsePresenterModel) -> Unit
    ) {
        gateway.getLoyaltyProgrammeAccountDetails(
            GetLoyaltyProgrammeAccountDetailsRequestGatewayModel(request.idcList, request.pin, request.touchId)
        ) { response ->
            callback(GetLoyaltyProgrammeAccountDetailsResponsePresenterModel().withStatusOf(response).apply {
                // This is set after withStatusOf, so the data is copied whatever status came back.
                loyaltyProgrammeData = response.loyaltyProgrammeData
            })
        }
    }
}

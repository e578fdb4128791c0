/*
 * Passes subscriber add, search and update requests and token updates straight to the gateway, and
 * each reply goes to the caller's callback untouched.
 */
package pt.sibs.android.mbway.core.interactors.egoi

import pt.sibs.android.mbway.core.gatewaycontracts.EgoiGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.egoi.EgoiSubscriberRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.egoi.EgoiUpdateTokenRequestGatewayModel
import pt.sibs.android.mbway.repositories.gateway.EgoiGateway

/**
 * Callers already speak the gateway models, so nothing is mapped here.
 */
class EgoiInteractor {

    /**
     * Typed by the contract, so any EgoiGatewayContract can be put in before a call, and every
     * method reads it at call time.
     */
    var gateway: EgoiGatewayContract = EgoiGateway()

    fun addSubscriber(request: EgoiSubscriberRequestGatewayModel, callback: (String) -> Unit) = gateway.addSubscriber(request, callback)

    fun searchSubscriber(request: EgoiSubscriberRequestGatewayModel, callback: (String) -> Unit) = gateway.searchSubscriber(request, callback)

    /**
     * The two update calls answer a Boolean, while add and search answer a String.
     */
    fun updateSubscriber(request: EgoiSubscriberRequestGatewayModel, callback: (Boolean) -> Unit) = gateway.updateSubscriber(request, callback)

    fun updateToken(request: EgoiUpdateTokenRequestGatewayModel, callback: (Boolean) -> Unit) = gateway.updateToken(request, callback)
}

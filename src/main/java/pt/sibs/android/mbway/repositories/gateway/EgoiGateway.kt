/*
 * Forwards subscriber and token calls to EgoiContacts and hands each return value to the callback
 * at once. The callback runs on the calling thread before the method returns, so there is no
 * asynchronous wait as in the SDK-backed gateways.
 */
package pt.sibs.android.mbway.repositories.gateway

import com.egoiapp.contacts.EgoiContacts
import pt.sibs.android.mbway.core.gatewaycontracts.EgoiGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.egoi.EgoiSubscriberRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.egoi.EgoiUpdateTokenRequestGatewayModel

class EgoiGateway : EgoiGatewayContract {

    override fun addSubscriber(request: EgoiSubscriberRequestGatewayModel, callback: (String) -> Unit) {
        // The callback receives whatever string EgoiContacts.add returns, built from the
        // subscriber type's value and the value itself.
        callback(EgoiContacts.add(request.type.value, request.value))
    }

    override fun updateSubscriber(request: EgoiSubscriberRequestGatewayModel, callback: (Boolean) -> Unit) {
        // Updating needs the stored egoiUserId, unlike add, which uses only the type and value.
        callback(EgoiContacts.update(request.egoiUserId, request.type.value, request.value))
    }

    override fun searchSubscriber(request: EgoiSubscriberRequestGatewayModel, callback: (String) -> Unit) {
        // Searching uses only the value, not the type or user id.
        callback(EgoiContacts.search(request.value))
    }

    override fun updateToken(request: EgoiUpdateTokenRequestGatewayModel, callback: (Boolean) -> Unit) {
        // The token is tied to the e-mail given in the request, not to a user id.
        callback(EgoiContacts.updateToken(request.email, request.token))
    }
}

/*
 * Three subscriber operations share one request model, and a fourth updates a token with its own
 * model. Add and search report a String to their callbacks, while the two updates report a
 * Boolean.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.egoi.EgoiSubscriberRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.egoi.EgoiUpdateTokenRequestGatewayModel

interface EgoiGatewayContract {

    fun addSubscriber(request: EgoiSubscriberRequestGatewayModel, callback: (String) -> Unit)

    fun updateSubscriber(request: EgoiSubscriberRequestGatewayModel, callback: (Boolean) -> Unit)

    fun searchSubscriber(request: EgoiSubscriberRequestGatewayModel, callback: (String) -> Unit)

    fun updateToken(request: EgoiUpdateTokenRequestGatewayModel, callback: (Boolean) -> Unit)

}

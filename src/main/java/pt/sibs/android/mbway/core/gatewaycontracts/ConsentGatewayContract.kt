/*
 * Confirms consent with a response delivered through a callback. Traffic consent management takes
 * a presenter-layer request model and gives the caller no result at all.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.consent.ConsentRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.consent.ConsentResponseGatewayModel
import pt.sibs.android.mbway.core.presentermodels.consent.traffic.ManageTrafficConsentRequestModel

interface ConsentGatewayContract {
    fun confirmConsent(
        request: ConsentRequestGatewayModel,
        callback: (ConsentResponseGatewayModel) -> Unit
    )

    fun manageTrafficConsent(request: ManageTrafficConsentRequestModel)
}

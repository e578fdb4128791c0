/*
 * Sends consent choices to the SDK. The marketing answer waits on a callback that carries a
 * status, while the traffic consents are handed over with no callback and no result.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.gatewaycontracts.ConsentGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.consent.ConsentRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.consent.ConsentResponseGatewayModel
import pt.sibs.android.mbway.core.presentermodels.consent.traffic.ManageTrafficConsentRequestModel
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class ConsentGateway : ConsentGatewayContract {

    override fun confirmConsent(request: ConsentRequestGatewayModel, callback: (ConsentResponseGatewayModel) -> Unit) {
        MBWayAppSDK.confirmMarketingConsent(request.accept) { statusCode ->
            callback(ConsentResponseGatewayModel().withSDKStatus(statusCode))
        }
    }

    override fun manageTrafficConsent(request: ManageTrafficConsentRequestModel) {
        // Fire and forget: the three consent flags and the notification permission go in one call,
        // and this method returns nothing.
        MBWayAppSDK.manageTrafficConsent(
            request.functionalConsent, request.analyticsConsent, request.marketingConsent,
            request.isNotificationPermissionGranted
        )
    }
}

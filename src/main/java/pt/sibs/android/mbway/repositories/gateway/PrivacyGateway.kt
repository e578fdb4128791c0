/*
 * Saves the holder's personal-data consent through MBWayAppSDK by sending the allow flag and PIN,
 * and answers with a status-only response.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.gatewaycontracts.PrivacyGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.privacy.PrivacyRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.privacy.PrivacyResponseGatewayModel
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * The holder's consent to the use of personal data, kept by the server.
 */
class PrivacyGateway : PrivacyGatewayContract {

    override fun savePrivacySettings(request: PrivacyRequestGatewayModel, callback: (PrivacyResponseGatewayModel) -> Unit) {
        MBWayAppSDK.saveConsent(PERSONAL_DATA, request.allow, request.pin) { callback(PrivacyResponseGatewayModel().withSDKStatus(it)) }
    }

    companion object {
        /**
         * This is the only consent key sent from here; every call to savePrivacySettings sends it
         * with the request's allow flag.
         */
        const val PERSONAL_DATA = "personalData"
    }
}

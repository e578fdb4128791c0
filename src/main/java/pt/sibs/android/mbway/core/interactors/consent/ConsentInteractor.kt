/*
 * Sends the marketing consent answer to the consent gateway and reports its reply. Traffic consent
 * choices are passed to the gateway, and their functional and marketing flags are also stored
 * locally through SDKUtils. The gateway defaults to ConsentGateway and can be replaced.
 */
package pt.sibs.android.mbway.core.interactors.consent

import pt.sibs.android.mbway.core.gatewaycontracts.ConsentGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.consent.ConsentRequestGatewayModel
import pt.sibs.android.mbway.core.presentermodels.consent.marketing.MarketingRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.consent.traffic.ManageTrafficConsentRequestModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.repositories.gateway.ConsentGateway
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ConsentInteractor {

    var gateway: ConsentGatewayContract = ConsentGateway()

    fun confirmConsent(request: MarketingRequestPresenterModel, callback: (BaseSDKResponse) -> Unit) {
        gateway.confirmConsent(ConsentRequestGatewayModel(request.accept), callback)
    }

    fun manageTrafficConsent(request: ManageTrafficConsentRequestModel) {
        // This call takes no callback, and the two flags are written as soon as it returns.
        gateway.manageTrafficConsent(request)
        SDKUtils.saveBoolean(EnumSDKParameters.FUNCTIONAL_CONSENT, request.functionalConsent)
        SDKUtils.saveBoolean(EnumSDKParameters.MARKETING_CONSENT, request.marketingConsent)
    }
}

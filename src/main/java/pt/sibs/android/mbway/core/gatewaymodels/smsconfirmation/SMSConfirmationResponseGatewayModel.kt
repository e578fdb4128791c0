/*
 * Adds a nullable disambiguation case id and a random position string, both null until assigned.
 */
package pt.sibs.android.mbway.core.gatewaymodels.smsconfirmation

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class SMSConfirmationResponseGatewayModel : BaseSDKResponse() {
    var disambiguationCaseId: Int? = null
    var disambiguationRandomPos: String? = null
}

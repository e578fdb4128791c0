/*
 * Response adding a lateinit token, which throws if read unassigned, and an expiration value that
 * stays 0 until set.
 */
package pt.sibs.android.mbway.core.gatewaymodels.mbchallenge.login

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class MBChallengeLoginResponseGatewayModel: BaseSDKResponse() {
    lateinit var token: String
    var expirationDate: Long = 0
}

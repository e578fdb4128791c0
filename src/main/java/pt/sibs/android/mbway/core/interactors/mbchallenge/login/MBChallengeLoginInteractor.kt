/*
 * Gets a login token for the challenge's web area, from stored SDK parameters when it can and from
 * the gateway otherwise. The stored id and password are the ones MBChallengeEnrolmentInteractor
 * saves after a successful enrolment. A successful login stores the token and its expiry, so later
 * calls can answer without asking the gateway until the expiry passes or a reload is asked.
 */
package pt.sibs.android.mbway.core.interactors.mbchallenge.login

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.gatewaycontracts.MBChallengeLoginGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.mbchallenge.login.MBChallengeLoginRequestGatewayModel
import pt.sibs.android.mbway.core.presentermodels.mbchallenge.login.MBChallengeLoginResponsePresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.repositories.gateway.MBChallengeLoginGateway

class MBChallengeLoginInteractor {

    var gateway: MBChallengeLoginGatewayContract = MBChallengeLoginGateway()

    /**
     * Answers the kept token while it is valid and a reload is not asked; otherwise logs in with the
     * challenge credentials. clearCache is true for a new session, so the web area starts clean.
     */
    fun validateLoginMBChallenge(reloadWebView: Boolean, callback: (MBChallengeLoginResponsePresenterModel, Boolean) -> Unit) {
        val token = SDKUtils.getString(EnumSDKParameters.KEY_APP_CHALLENGE_GAMIFICATION_TOKEN, "")
        val expirationDate = SDKUtils.getLong(EnumSDKParameters.KEY_APP_CHALLENGE_GAMIFICATION_EXP_DATE, 0L)
        // The stored expiry is compared with the current time divided by
        // SDKUtils.timestampMultiplier, so the saved value must be in the unit that division
        // gives; an expiry that was never saved reads as 0L.
        if (!reloadWebView && token.isNotEmpty() && expirationDate > System.currentTimeMillis() / SDKUtils.timestampMultiplier) {
            return callback(MBChallengeLoginResponsePresenterModel().apply {
                statusCode = StatusCode.SUCCESS
                this.token = token
                this.expirationDate = expirationDate
            }, false)
        }
        val id = SDKUtils.getString(EnumSDKParameters.KEY_APP_CHALLENGE_GAMIFICATION_ID, "")
        // With no stored id there is nothing to log in with, so the caller is sent to enrolment
        // and the gateway is not called.
        if (id.isEmpty()) {
            return callback(MBChallengeLoginResponsePresenterModel().apply {
                statusCode = StatusCode.CHALLENGE_LOGIN_GO_TO_ENROLMENT
            }, false)
        }
        gateway.loginMBChallenge(MBChallengeLoginRequestGatewayModel(
            id, SDKUtils.getString(EnumSDKParameters.KEY_APP_CHALLENGE_GAMIFICATION_PASSWORD, "")
        )) { response ->
            if (response.statusCode == StatusCode.SUCCESS) {
                // Stored only on success, so a failed login leaves any earlier token and expiry in
                // place.
                SDKUtils.saveString(EnumSDKParameters.KEY_APP_CHALLENGE_GAMIFICATION_TOKEN, response.token)
                SDKUtils.saveLong(EnumSDKParameters.KEY_APP_CHALLENGE_GAMIFICATION_EXP_DATE, response.expirationDate)
            }
            callback(MBChallengeLoginResponsePresenterModel().apply {
                statusCode = response.statusCode
                statusMessage = response.statusMessage
                if (response.statusCode == StatusCode.SUCCESS) this.token = response.token
                // Unlike the token, the expiry is copied whatever the status, and the second
                // argument is true only on success.
                this.expirationDate = response.expirationDate
            }, response.statusCode == StatusCode.SUCCESS)
        }
    }
}

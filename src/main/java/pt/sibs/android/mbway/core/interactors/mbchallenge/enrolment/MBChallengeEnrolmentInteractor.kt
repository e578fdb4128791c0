package pt.sibs.android.mbway.core.interactors.mbchallenge.enrolment

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.gatewaycontracts.MBChallengeEnrolmentGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.enrolment.MBChallengeEnrolmentRequestGatewayModel
import pt.sibs.android.mbway.core.presentermodels.mbchallenge.enrolment.MBChallengeEnrolmentRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.mbchallenge.enrolment.MBChallengeEnrolmentResponsePresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.repositories.gateway.MBChallengeEnrolmentGateway

class MBChallengeEnrolmentInteractor {

    var gateway: MBChallengeEnrolmentGatewayContract = MBChallengeEnrolmentGateway()

    /** The holder's name as the service knows it (the profile's first and last names). */
    fun getUserData(callback: (firstName: String, lastName: String) -> Unit) {
        callback(SDKUtils.getServiceParameter("fn", ""), SDKUtils.getServiceParameter("ln", ""))
    }

    /** The challenge needs the holder's email: true when the service has none. */
    fun checkEmailState(callback: (shouldAddEmail: Boolean) -> Unit) {
        callback(SDKUtils.getServiceParameter("em", "").isBlank())
    }

    /** On success the challenge credentials are kept for the login of the challenge's web area. */
    fun enrolToMBChallenge(
        request: MBChallengeEnrolmentRequestPresenterModel,
        callback: (MBChallengeEnrolmentResponsePresenterModel) -> Unit
    ) {
        gateway.enrolToMBChallenge(MBChallengeEnrolmentRequestGatewayModel(
            request.firstName, request.lastName, SDKUtils.getServiceParameter("em", ""), ALIAS_TYPE_PHONE
        )) { response ->
            if (response.statusCode == StatusCode.SUCCESS) {
                SDKUtils.saveString(EnumSDKParameters.KEY_APP_CHALLENGE_GAMIFICATION_ID, response.gamificationId)
                SDKUtils.saveString(EnumSDKParameters.KEY_APP_CHALLENGE_GAMIFICATION_PASSWORD, response.gamificationPassword)
                // The service now counts the holder in (its setting igfa, which the challenge tab reads).
                SDKUtils.updateServiceParameter("igfa", "1")
            }
            callback(MBChallengeEnrolmentResponsePresenterModel().apply {
                statusCode = response.statusCode
                statusMessage = response.statusMessage
                title = response.title
                icon = response.icon
            })
        }
    }

    companion object {
        private const val ALIAS_TYPE_PHONE = 1
    }
}

/*
 * Declares the single gateway operation for MB Challenge enrolment. The request model goes in, and
 * the response model comes back only through the supplied callback.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.enrolment.MBChallengeEnrolmentRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.mbchallenge.enrolment.MBChallengeEnrolmentResponseGatewayModel

interface MBChallengeEnrolmentGatewayContract {
    fun enrolToMBChallenge(
        request: MBChallengeEnrolmentRequestGatewayModel,
        callback: ((MBChallengeEnrolmentResponseGatewayModel) -> Unit)
    )
}

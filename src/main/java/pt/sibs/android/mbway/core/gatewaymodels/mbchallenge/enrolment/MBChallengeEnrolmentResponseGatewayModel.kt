/*
 * Response adding two gamification credentials to BaseSDKResponse; both are lateinit, so reading
 * either before assignment throws.
 */
package pt.sibs.android.mbway.core.gatewaymodels.mbchallenge.enrolment

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class MBChallengeEnrolmentResponseGatewayModel: BaseSDKResponse() {
    lateinit var gamificationId: String

    lateinit var gamificationPassword: String
}

/*
 * Response type that extends BaseSDKResponse and declares no extra fields.
 */
package pt.sibs.android.mbway.core.gatewaymodels.enrolment

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class NumberEnrolmentResponseGatewayModel : BaseSDKResponse()

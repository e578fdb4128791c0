/*
 * An enrolment response that adds nothing to what BaseSDKResponse already carries.
 */
package pt.sibs.android.mbway.core.presentermodels.mbchallenge.enrolment

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class MBChallengeEnrolmentResponsePresenterModel : BaseSDKResponse()

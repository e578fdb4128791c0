/*
 * Holds the first and last name for the enrolment request; as a data class it compares by both.
 */
package pt.sibs.android.mbway.core.presentermodels.mbchallenge.enrolment

data class MBChallengeEnrolmentRequestPresenterModel(
    val firstName: String,
    val lastName: String
)

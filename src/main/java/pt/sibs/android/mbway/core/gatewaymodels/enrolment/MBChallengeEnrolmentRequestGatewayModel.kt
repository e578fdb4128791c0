/*
 * Request model whose four fields are non-null and have no defaults, so each must be supplied.
 */
package pt.sibs.android.mbway.core.gatewaymodels.enrolment

class MBChallengeEnrolmentRequestGatewayModel(
    var firstName: String,
    var lastName: String,
    var email: String,
    var aliasType: Int,
)
